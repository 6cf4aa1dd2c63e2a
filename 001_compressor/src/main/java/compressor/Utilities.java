package compressor;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Arrays;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;
import java.util.jar.JarFile;

/**
 * Funcions d'utilitat que faciliten el treball amb bits i byte i que s'utilitzen a tota la l·liberia.
 */
public abstract class Utilities {
  /** Caràcter usat com a token d'obertura a l'hora de personalitzar els missatges d'error. */
  private static final char CONFIGURABLE_MESSAGE_OPENING_TOKEN = '{',
  
  /** Caràcter usat com a token de tancament a l'hora de personalitzar els missatges d'error. */
  CONFIGURABLE_MESSAGE_CLOSING_TOKEN = '}';
  
  /** Nom del fitxer amb els missatges d'error. */
  private static final String ERRORS_FILE_NAME = "errors.properties";
  
  /** Fitxer amb els missatges d'error. */
  private static final ResourceBundle BUNDLE;
  
  /**
   * Bloc de inicialització que carrega els missatges d'error.
   */
  static {
    // Obtenim la classe.
    URL klass = Utilities.class.getResource(Utilities.class.getSimpleName() + ".class");
    
    // Obtenim el protocol de la URL.
    String protocol = klass.getProtocol(),
    
    // Obtenim la classe com a String i li traiem la última subruta.
    classURL = klass.toString(),
    compressorPackageURL = classURL.substring(0, classURL.lastIndexOf('/'));
    
    // Declarem la URL del directori de recursos.
    String resDirectoryURL = null;
    
    // Comprovem el protocol per obwtenir la URL del directori de recursos en funció del protocol.
    if (protocol.equals("file")) {
      // Obtenim la URL del directori de la l·libreria.
      String srcDirectoryURL = compressorPackageURL.substring(0, compressorPackageURL.lastIndexOf('/'));
      
      // Obtenim el directori arrel del projecte traient src.
      String rootDirectoryURL = srcDirectoryURL.substring(0, srcDirectoryURL.lastIndexOf('/'));
      
      // I la URL del directori de recursos.
      resDirectoryURL = rootDirectoryURL + "/res";
    } else if (protocol.equals("jar")) {      
      // Obtenim el directori arrel traient el paquet el nom de la classe.
      String rootDirectoryURL = compressorPackageURL.substring(0, compressorPackageURL.lastIndexOf('/'));
      
      // I la URL del directori de recursos.
      resDirectoryURL = rootDirectoryURL + "/res";
    }
    
    // PropertyResourceBundle temporal.
    PropertyResourceBundle tmpBundle = null;
    
    // Carreguem el fitxer errors.properties.
    try {
      // Convertim la URL del directori a una URL real.
      URL resDirectory = new URL(resDirectoryURL);
      
      // Obtenim la URL amb el fitxer errors.properties.
      URL errorsProperties = new URL(resDirectory + "/" + ERRORS_FILE_NAME);
      
      InputStream stream = null;
      
      // Si errors.properties es al fitxer jar...
      if (errorsProperties.getProtocol().equals("jar")) {
        // Obtenim la URL amb el format "jar:URL_fitxer.jar!/ruta_errors.properties"
        String errorsPropertiesURL = errorsProperties.toString();
        
        // Obtenim el path del fitxer sense el jar: i ho passem a un File.
        // El try tanca el jar, i amb ell el flux de l'entrada, també si falla la lectura.
        try (JarFile jar = new JarFile(new File(new URL(errorsPropertiesURL.substring("jar:".length(),
            errorsPropertiesURL.indexOf("!/"))).toURI()))) {
          // Obtenim el valor del InputStream.
          String entryPath = errorsPropertiesURL.substring(errorsPropertiesURL.indexOf("!/") + 2);
          stream = jar.getInputStream(jar.getEntry(entryPath));
          
          // Ho carreguem al recurs.
          tmpBundle = new PropertyResourceBundle(stream);
        }
      // En cas contrari...
      } else if (errorsProperties.getProtocol().equals("file")) {
        try (InputStream fileStream = new FileInputStream(new File(errorsProperties.toURI()))) {
          tmpBundle = new PropertyResourceBundle(fileStream);
        }
      // Si no és ni fitxer ni jar...
      } else {
        tmpBundle = new PropertyResourceBundle(errorsProperties.openStream());
      }
    } catch (MalformedURLException e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    } catch (URISyntaxException e) {
      e.printStackTrace();
    } catch (Exception e) {
      e.printStackTrace();
    }
    
    BUNDLE = tmpBundle;
  }
  
  /** Impedeix la creació d'instàncies d'aquesta classe. */
  private Utilities() {}
  
  /**
   * Retorna el missatge d'error amb el número especificat amb cada ocurrència de les variables
   * substituïdes pels valors definits en l'array info.
   * 
   * <p>La posició dins de l'array indica el número de la variable que haurà de ser substituïda.
   * Cada posició es representada amb la successió de caràcters {i} dins dels missatges, essent i
   * el número de la variable.
   * 
   * <p>Per exemple, si el missatge amb número d'error 1 és "Incomplete {1}, found {2} length, only
   * {3} allowd.", info[0] es substituïda pels caràcters {1}, info[1] per {2} i info[2] per {3}.
   * 
   * @param errorNumber Codi del missatge d'error.
   * @param info Array que contindrà els valors substituïts de cada ocurrència de cada variable.
   * @return Missatge d'error formatejat amb els valors que substitueixen cada ocurrència de les
   * variables; si no s'ha pogut carregar errors.properties, el número d'error i els valors.
   */
  public static String getConfigurableMessage(int errorNumber, String[] info) {
    // Sense el fitxer de missatges, el missatge és el número d'error i els valors.
    if (BUNDLE == null) {
      return "Error " + errorNumber + ": " + Arrays.toString(info);
    }
    
    // Missatge.
    String pattern = BUNDLE.getString(Integer.toString(errorNumber));
    
    // Si no hi ha informació...
    if (info == null) {
      // Retornem el missatge sense editar.
      return pattern;
    }
    
    // Substituïm les variables {i} (on i és el número d'índex + 1) pels valors.
    for (int i = 0; i < info.length; i++) {
      pattern = pattern.replace(CONFIGURABLE_MESSAGE_OPENING_TOKEN + Integer.toString(i + 1) +
          CONFIGURABLE_MESSAGE_CLOSING_TOKEN, info[i]);
    }
    
    return pattern;
  }
  
  /**
   * Retorna el valor del byte passat en format binari.
   * 
   * @param b El byte.
   * @return El byte en binari (8 caràcters).
   */
  public static final String toBinaryString(byte b) {
    String ret = "";
    
    // Màscara binària.
    byte mask = 1;
    
    // Iterem els 8 bits del byte.
    for (int i = 0; i < 8; i++) {
      // Si el bit is 1...
      if ((b | mask) == b) {
        ret = "1" + ret;
      } else {
        ret = "0" + ret;
      }
      
      // Movem la màscara un bit a l'esquerra.
      mask <<= 1;
    }
    
    return ret;
  }
  
  /**
   * Retorna el valor del caràcter passat en format binari.
   * 
   * @param c El caràcter.
   * @return El caràcter en binari (16 caràcters).
   */
  public static final String toBinaryString(char c) {
    String ret = "";
    
    // Màscara binària.
    char mask = 1;
    
    // Iterem els 16 bits del char.
    for (int i = 0; i < 16; i++) {
      // Si el bit is 1...
      if ((c | mask) == c) {
        ret = "1" + ret;
      } else {
        ret = "0" + ret;
      }
      
      // Movem la màscara un bit a l'esquerra.
      mask <<= 1;
    }
    
    return ret;
  }
  
  /**
   * Retorna el valor d'un byte que representa la cadena de caràcters.
   * 
   * @param s String amb información sobre el byte. Cada caràcter ha de ser conté información sobre
   * un únic bit, de manera que la mida de la cadena ha de ser com a màxim 8.
   * @return Byte resultant.
   * @throws NumberFormatException Si alguna de les següents condicions és certa:
   * <ul><li>s conté caràcters diferents de 0 i 1.</li>
   * <li>s conté més de 8 caràcters.</li>
   */
  public static final byte parseByte(String s) {
    // Si s conté més de 8 caràcters...
    if (s.length() > 8) {
      // Llancem NumberFormatException.
      throw new NumberFormatException(getConfigurableMessage(1, new String[] { "byte",
          Integer.toString(s.length()), Integer.toString(8) }));
    }
    
    // Ret inicialment s'inicialitza el byte a 0.
    byte ret = 0;
    // Parsing.
    for (int i = 0; i < s.length(); i++) {
      // Desplaçem des del 2n bit (no cal desplaçar el primer bit).
      if (i > 0) {
        ret <<= 1;
      }
      
      // Agafem el caràcter actual.
      char b = s.charAt(i);
      
      if (b == '1') {
        ret |= 1;
      } else if (b != '0') {
        throw new NumberFormatException(getConfigurableMessage(2, new String[] {
            Character.toString(b), Integer.toString(i) }));
      }
    }
    
    return ret;
  }
  
  /**
   * Retorna el valor d'un caràcter que representa la cadena de bits.
   * 
   * @param s String amb información sobre el caràcter. Cada caràcter ha de ser conté información
   * sobre un únic bit, de manera que la mida de la cadena ha de ser com a màxim 16.
   * @return Valor del caràcter.
   * @throws NumberFormatException Si alguna de les següents condicions és certa:
   * <ul><li>s conté caràcters diferents del 0 i 1.</li>
   * <li>s conté més de 16 caràcters.</li>
   */
  public static final char parseChar(String s) {
    // Si s conté més de 16 caràcters...
    if (s.length() > 16) {
      // Llancem NumberFormatException.
      throw new NumberFormatException(getConfigurableMessage(1, new String[] { "char",
          Integer.toString(s.length()), Integer.toString(16) }));
    }
    
    // Inicialitzem el caràcter a 0.
    char ret = 0;
    // Parsing.
    for (int i = 0; i < s.length(); i++) {
      // Desplaçem el caràcter.
      if (i > 0) {
        ret <<= 1;
      }
      
      // Obtenim el caràcter actual.
      char b = s.charAt(i);
      
      if (b == '1') {
        ret |= 1;
      } else if (b != '0') {
        throw new NumberFormatException(getConfigurableMessage(2, new String[] {
            Character.toString(b), Integer.toString(i) }));
      }
    }
    
    return ret;
  }

  /**
   * Retorna el valor d'un short que representa la cadena de bits.
   *
   * @param s String amb información sobre el short. Cada caràcter ha de ser conté información
   * sobre un únic bit, de manera que la mida de la cadena ha de ser com a màxim 16.
   * @return Valor del short.
   * @throws NumberFormatException Si alguna de les següents condicions és certa:
   * <ul><li>s conté caràcters diferents del 0 i 1.</li>
   * <li>s conté més de 16 caràcters.</li>
   */
  public static final short parseShort(String s) {
    // Si s conté més de 16 caràcters...
    if (s.length() > 16) {
      // Llancem NumberFormatException.
      throw new NumberFormatException(getConfigurableMessage(1, new String[] { "short",
          Integer.toString(s.length()), Integer.toString(16) }));
    }

    // Inicialitzem el short a 0.
    short ret = 0;
    // Parsing.
    for (int i = 0; i < s.length(); i++) {
      // Desplaçem el caràcter.
      if (i > 0) {
        ret <<= 1;
      }

      // Obtenim el caràcter actual.
      char b = s.charAt(i);

      if (b == '1') {
        ret |= 1;
      } else if (b != '0') {
        throw new NumberFormatException(getConfigurableMessage(2, new String[] {
            Character.toString(b), Integer.toString(i) }));
      }
    }

    return ret;
  }
  
  /**
   * Retorna el valor d'un int que representa la cadena de bits.
   * 
   * @param s String amb información sobre el int. Cada caràcter ha de ser conté información sobre
   * un únic bit, de manera que la mida de la cadena ha de ser com a màxim 32.
   * @return Valor de l'int.
   * @throws NumberFormatException Si alguna de les següents condicions és certa:
   * <ul><li>s conté caràcters diferents del 0 i 1.</li>
   * <li>s conté més de 32 caràcters.</li>
   */
  public static final int parseInt(String s) {
    // Si s conté més de 32 caràcters...
    if (s.length() > 32) {
      // Llancem NumberFormatException.
      throw new NumberFormatException(getConfigurableMessage(1, new String[] {"int",
          Integer.toString(s.length()), Integer.toString(32)}));
    }
    
    // Inicialitzem l'int a 0.
    int ret = 0;
    // Parsing.
    for (int i = 0; i < s.length(); i++) {
      // Desplaçem el caràcter.
      if (i > 0) {
        ret <<= 1;
      }
      
      // Obtenim el caràcter actual.
      char b = s.charAt(i);
      
      if (b == '1') {
        ret |= 1;
      } else if (b != '0') {
        throw new NumberFormatException(getConfigurableMessage(2, new String[] {
            Character.toString(b), Integer.toString(i) }));
      }
    }
    
    return ret;
  }
  
  /**
   * Retorna el valor d'un short que representa la cadena de bits.
   * 
   * @param s String amb información sobre el short. Cada caràcter ha de ser conté información sobre
   * un únic bit, de manera que la mida de la cadena ha de ser com a màxim 8.
   * @return Valor del short.
   * @throws NumberFormatException Si alguna de les següents condicions és certa:
   * <ul><li>s conté caràcters diferents del 0 i 1.</li>
   * <li>s conté més de 8 caràcters.</li>
   */
  public static final short parseUnsignedByte(String s) {
    // Si s conté més de 8 caràcters...
    if (s.length() > 8) {
      // Llancem NumberFormatException.
      throw new NumberFormatException(getConfigurableMessage(1, new String[] { "byte",
          Integer.toString(s.length()), Integer.toString(8) }));
    }
    
    // Ret inicialment s'inicialitza el byte a 0.
    short ret = 0;
    // Parsing.
    for (int i = 0; i < s.length(); i++) {
      // Desplaçem des del 2n bit (no cal desplaçar el primer bit).
      if (i > 0) {
        ret <<= 1;
      }
      
      // Agafem el caràcter actual.
      char b = s.charAt(i);
      
      if (b == '1') {
        ret |= 1;
      } else if (b != '0') {
        throw new NumberFormatException(getConfigurableMessage(2, new String[] {
            Character.toString(b), Integer.toString(i) }));
      }
    }
    
    return ret;
  }
  
  /**
   * Retorna un int esecificat pel primer array de byte.
   * 
   * @param bytes Array que representa un int, de manera que la mida del array multallada per 8
   * bits ha de ser menor o igual que 32. Cada byte es representat en 8 bits.
   * @return Valor de l'int.
   * @throws NumberFormatException Si bytes.length * 8 > 32.
   */
  public static final int getInt(byte[] bytes) {
    // Si el nombre de bytes multiplicat per 8 es superior a 32...
    if (bytes.length * 8 > 32) {
      // Llancem NumberFormatException.
      throw new NumberFormatException(getConfigurableMessage(1, new String[] {
          "int", Integer.toString(bytes.length * 8), Integer.toString(32) }));
    }
    
    // Inicialitzem un String.
    String buffer = "";
    
    // Afegim cada String de cada byte al buffer.
    for (byte b : bytes) {
      buffer += toBinaryString(b);
    }
    
    return parseInt(buffer);
  }

  /**
   * Retorna un short especificat pel primer array de byte.
   *
   * @param bytes Array que representa un short, de manera que la mida de l'array multiplicada per 8
   * bits ha de ser menor o igual que 16. Cada byte es representat en 8 bits.
   * @return Valor del short.
   * @throws NumberFormatException Si bytes.length * 8 > 16.
   */
  public static final short getShort(byte[] bytes) {
    // Si el nombre de bytes multiplicat per 8 es superior a 16...
    if (bytes.length * 8 > 16) {
      // Llancem NumberFormatException.
      throw new NumberFormatException(getConfigurableMessage(1, new String[] {
          "short", Integer.toString(bytes.length * 8), Integer.toString(16) }));
    }

    // Inicialitzem un String.
    String buffer = "";

    // Afegim cada String de cada byte al buffer.
    for (byte b : bytes) {
      buffer += toBinaryString(b);
    }

    return parseShort(buffer);
  }
}
