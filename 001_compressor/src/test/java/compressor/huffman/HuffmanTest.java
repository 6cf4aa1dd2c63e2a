package compressor.huffman;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import compressor.InputException;

import java.nio.ByteBuffer;

import org.junit.jupiter.api.Test;

/**
 * Proves de la codificació i descodificació de Huffman.
 */
class HuffmanTest {
  /** Un text de molts caràcters, un d'un sol caràcter repetit i un de buit tornen iguals. */
  @Test
  void decodesWhatItEncodes() throws InputException {
    for (String text : new String[] { "Hola món, mineria a tota màquina! 0123456789", "zzzzzzz", "" }) {
      assertArrayEquals(text.toCharArray(), Huffman.decode(Huffman.encode(text.toCharArray())));
    }
  }

  /** Més caràcters anunciats que bits disponibles: missatge 4. */
  @Test
  void rejectsCorruptBytes() {
    byte[] bytes = Huffman.encode("abracadabra".toCharArray());
    ByteBuffer.wrap(bytes).putInt(1000);
    InputException e = assertThrows(InputException.class, () -> Huffman.decode(bytes));
    assertTrue(e.getMessage().startsWith("Corrupt Huffman data"), e.getMessage());
  }
}
