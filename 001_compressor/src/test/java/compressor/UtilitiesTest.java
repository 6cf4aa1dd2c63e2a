package compressor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Proves de les funcions de bits d'Utilities i dels missatges d'errors.properties.
 */
class UtilitiesTest {
  /** Els bits d'un valor i el valor d'uns bits, en els dos sentits. */
  @Test
  void convertsBetweenValuesAndBitStrings() {
    assertEquals("10000001", Utilities.toBinaryString((byte) -127));
    assertEquals("0000000001000001", Utilities.toBinaryString('A'));
    assertEquals((byte) -127, Utilities.parseByte("10000001"));
    assertEquals((short) 255, Utilities.parseUnsignedByte("11111111"));
    assertEquals('A', Utilities.parseChar("1000001"));
    assertEquals((short) -1, Utilities.parseShort("1111111111111111"));
    assertEquals(-2, Utilities.parseInt("11111111111111111111111111111110"));
    assertEquals(256, Utilities.getInt(new byte[] { 0, 0, 1, 0 }));
    assertEquals((short) 258, Utilities.getShort(new byte[] { 1, 2 }));
  }

  /** Massa bits dona el missatge 1 i un caràcter que no és un bit el 2. */
  @Test
  void rejectsTooLongAndNonBinaryStrings() {
    assertEquals("Too long byte: found 9 bits, at most 8 allowed.",
        assertThrows(NumberFormatException.class, () -> Utilities.parseByte("000000000")).getMessage());
    assertEquals("Too long int: found 40 bits, at most 32 allowed.",
        assertThrows(NumberFormatException.class, () -> Utilities.getInt(new byte[5])).getMessage());
    assertEquals("Character '2' at position 1 is not a bit (0 or 1).",
        assertThrows(NumberFormatException.class, () -> Utilities.parseChar("021")).getMessage());
  }

  /**
   * Sense errors.properties (una còpia de la classe sense res/ al costat), l'error continua sent
   * NumberFormatException, amb el número d'error i els valors.
   *
   * @param dir Directori temporal.
   * @throws Exception Si no es pot copiar ni carregar la classe.
   */
  @Test
  void reportsErrorsWithoutTheMessagesFile(@TempDir final Path dir) throws Exception {
    Path copy = dir.resolve("classes/compressor/Utilities.class");
    Files.createDirectories(copy.getParent());
    try (InputStream in = Utilities.class.getResourceAsStream("Utilities.class")) {
      Files.copy(in, copy);
    }
    try (URLClassLoader loader = new URLClassLoader(new URL[] { dir.resolve("classes").toUri().toURL() }, null)) {
      Method parseByte = loader.loadClass("compressor.Utilities").getMethod("parseByte", String.class);
      Throwable e = assertThrows(InvocationTargetException.class, () -> parseByte.invoke(null, "000000000")).getCause();
      assertInstanceOf(NumberFormatException.class, e);
      assertEquals("Error 1: [byte, 9, 8]", e.getMessage());
    }
  }
}
