import compressor.CompressedFileInputStream;
import compressor.huffman.Huffman;
import compressor.huffman.HuffmanFileInputStream;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Exemple: comprimeix el fitxer de text donat a FITXER.huf i el torna a llegir.
 */
public final class CompressFile {
  /** Impedeix la creació d'instàncies d'aquesta classe. */
  private CompressFile() {}

  /**
   * Comprimeix el fitxer, el llegeix amb HuffmanFileInputStream i compara el text.
   *
   * @param args Ruta del fitxer de text.
   * @throws Exception Si no es pot llegir, escriure o descomprimir.
   */
  public static void main(final String[] args) throws Exception {
    Path input = Path.of(args[0]);
    String text = Files.readString(input, StandardCharsets.UTF_8);
    Path output = Path.of(args[0] + ".huf");

    // Signatura seguida de la codificació de Huffman.
    try (FileOutputStream out = new FileOutputStream(output.toFile())) {
      out.write(CompressedFileInputStream.SIGNATURE_HUFFMAN);
      out.write(Huffman.encode(text.toCharArray()));
    }

    // Cada read() retorna un caràcter.
    StringBuilder back = new StringBuilder();
    try (HuffmanFileInputStream in = new HuffmanFileInputStream(output.toFile())) {
      for (int c = in.read(); c != -1; c = in.read()) {
        back.append((char) c);
      }
    }

    System.out.println("original: " + Files.size(input) + " bytes, compressed: "
        + Files.size(output) + " bytes (" + output + ")");
    System.out.println("text came back unchanged: " + text.contentEquals(back));
  }
}
