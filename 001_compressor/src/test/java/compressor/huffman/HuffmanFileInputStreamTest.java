package compressor.huffman;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;

import compressor.CompressedFileInputStream;
import compressor.InputException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Proves de la lectura d'un fitxer comprimit.
 */
class HuffmanFileInputStreamTest {
  /** Directori temporal de cada prova. */
  @TempDir
  File dir;

  /**
   * Escriu un fitxer amb la signatura i el contingut donats.
   *
   * @param signature Signatura.
   * @param body Contingut.
   * @return El fitxer.
   * @throws IOException Si no es pot escriure.
   */
  private File write(final byte[] signature, final byte[] body) throws IOException {
    File file = new File(dir, "f.huf");
    try (FileOutputStream out = new FileOutputStream(file)) {
      out.write(signature);
      out.write(body);
    }
    return file;
  }

  /** read(), skip, read(byte[]) i available tornen els caràcters comprimits. */
  @Test
  void readsTheCharactersBack() throws IOException, InputException {
    File file = write(CompressedFileInputStream.SIGNATURE_HUFFMAN, Huffman.encode("mississippi".toCharArray()));
    try (HuffmanFileInputStream in = new HuffmanFileInputStream(file)) {
      assertEquals(11, in.available());
      assertEquals('m', in.read());
      assertEquals(3, in.skip(3));
      byte[] rest = new byte[10];
      assertEquals(7, in.read(rest));
      assertEquals("issippi", new String(rest, 0, 7));
      assertEquals(0, in.available());
      assertEquals(-1, in.read());
      assertEquals(-1, in.read(rest));
    }
  }

  /**
   * Un caràcter de més de 8 bits: read() el torna sencer i read(byte[]) el refusa en lloc de tallar-lo;
   * skip(Long.MAX_VALUE) salta fins al final.
   */
  @Test
  void keepsWideCharactersWholeAndSkipsToTheEnd() throws IOException, InputException {
    File file = write(CompressedFileInputStream.SIGNATURE_HUFFMAN, Huffman.encode("a€b€cd".toCharArray()));
    try (HuffmanFileInputStream in = new HuffmanFileInputStream(file)) {
      assertEquals('a', in.read());
      assertEquals('€', in.read());
      assertEquals("Too long byte: found 16 bits, at most 8 allowed.",
          assertThrows(IOException.class, () -> in.read(new byte[2])).getMessage());
      assertEquals(2, assertTimeoutPreemptively(Duration.ofSeconds(10), () -> in.skip(Long.MAX_VALUE)));
      assertEquals(-1, in.read());
    }
  }

  /** Una signatura diferent dona el missatge 3. */
  @Test
  void rejectsAWrongSignature() throws IOException {
    File file = write("PLAIN TEXT".getBytes(), new byte[0]);
    assertEquals("Not a Huffman file: found signature \"PLAI\", expected \"HUFF\".",
        assertThrows(InputException.class, () -> new HuffmanFileInputStream(file)).getMessage());
  }
}
