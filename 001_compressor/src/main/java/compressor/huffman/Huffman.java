package compressor.huffman;

import compressor.InputException;
import compressor.Utilities;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

/**
 * Classe encarregada de comprimir caràcters mitjançant el mètode Huffman.
 */
public abstract class Huffman {
  /** Impedeix la creació d'instàncies d'aquesta classe. */
  private Huffman() {}
  
  /**
   * Retorna array de byte amb els caraàcters comprimint en un fitxer.
   * 
   * El contingut del fitxer segueix el següent format:
   * <pre>|0__1__2__3|4__5|6__7|8__9|...|i-->i+7|i+8|...</pre>
   * On:
   * <ul>
   * <li>Bytes 0 a 3: nombre de caràcters originals.</li>
   * <li>Bytes 4 i 5: el nombre de caràcters emmagatzemats a la capçalera.</li>
   * <li>Bytes que segueixen: tots els caràcters emmagatzemats.
   * Cada caràcter segueix el següent format:
   * <pre>|i+0.0__..|i+0.1__..|...|i+0.a__..||i+1|i+2|...
   * ..|i+2.0__..|i+2.1__..|...|i+2.b__..||i+3|i+4|i+5
   * ... tots els caràcters comprimits ...</pre>
   * On:
   * <ul>
   * <li>Bytes i+0 i i+1: un caràcter té una mida de dos bytes. Cadascun dels bits es un element
   * de la seqüència de bits que el representa.</li>
   * <li>Byte i+2: nombre de bits que representaran la compressió del caràcter.</li>
   * <li>Els bytes que segueixen fins a completar l'ocupació: bits que representen la compressió
   * del caracter.</li>
   * </ul>
   * </li>
   * <li>Els bytes que segueixen: representació de l'array de caràcters passat.</li>
   * </ul>
   * 
   * @param buffer Array de caràcters que es vol emmagatzemar.
   * @return array de caràcters comprimint en un fitxer.
   */
  public static final byte[] encode(char[] buffer) {
    // Frecuencia d'aparicio de cada caràcter.
    Map<Character, Integer> occurrences = new HashMap<Character, Integer>();
    
    // Afegim la frecuencia d'aparició de cada caràcter.
    for (char c : buffer) {
      // Si ja apareix actualitzem la frecuencia.
      if (occurrences.containsKey(c)) {
        occurrences.put(c, occurrences.get(c) + 1);
      // En caso contrari afegim una nova entrada al Map.
      } else {
        occurrences.put(c, 1);
      }
    }
    
    // Nodes de l'arbre que amplia el coneixement desde les fulles fins arribar a l'arrel.
    TreeNode tree = TreeNode.constructTree(occurrences);
    
    // Metjançant l'arbre de Huffman calculem la codificació de cada caràcter.
    Map<Character, String> encoding = tree.computeEncoding();
    
    // Inicialitzem el tamany a 0.
    int headerSize = 0;
    
    // Tamany de la capçalera.
    
    // Comptabilitzem els 32 bits que representen el nombre de caràcters.
    headerSize += 32;
    
    // Comptabilitzem els 16 bits que indiquen quants caràcters.
    headerSize += 16;
    
    // Calculem la longitud dels bytes que representen cada caràcter.
    for (Character key : encoding.keySet()) {
      // Valor del caràcter (16 bits).
      headerSize += 16;

      // Nombre de bits que tindrà la codificació huffman (8 bits).
      headerSize += 8;
      
      // Valor de la codificació (n bits).
      headerSize += encoding.get(key).length();
    }
    
    // Tamany del cos.
    int bodySize = 0;
    
    // Per a cada caràcter...
    for (Character key : occurrences.keySet()) {
      // Si poseix compressió...
      if (encoding.containsKey(key)) {
        // Tamany serà nombre de repeticions * tamany de la codificació.
        bodySize += occurrences.get(key) * encoding.get(key).length();
      }
    }
    
    // Buffer resultant.
    ByteBuffer fileBuffer = ByteBuffer.allocate((int) Math.ceil((headerSize + bodySize) / 8d));
    
    // Posem el nombre de caràcters original als bytes de fileBuffer.
    fileBuffer.putInt(buffer.length);
    
    // Indiquem quants caràcters comprimits constituixen la capçalera.
    fileBuffer.putShort((short) encoding.size());
    
    // Bits a escriure.
    String tmp = "";
    
    // Bytes que representaran la correspondencia entre character i codificacio de Huffman en format binari
    // per a cada caràcter.
    for (Character key : encoding.keySet()) {
      // 16 bits que representen el valor del caràcter.
      tmp += Utilities.toBinaryString(key);
      
      // 8 bits que indiquen quina serà la longitud de la codificació.
      tmp += Utilities.toBinaryString((byte) encoding.get(key).length());
      
      // n bits que representen la codificació.
      tmp += encoding.get(key);

      // Mentre queden bits a tmp i fins que no pugui es buidarà.
      while (tmp.length() > 8) {
        // Desem tmp.substring(0, 8) en el buffer.
        fileBuffer.put(Utilities.parseByte(tmp.substring(0, 8)));
        
        // Traiem des de 8.
        tmp = tmp.substring(8);
      }
    }
    
    // Bytes al codificar el que es vol desar.
    for (char c : buffer) {
      // Afegim el màxim possible de bits codificats.
      tmp += encoding.get(c);

      // Mentre queden bits per copiar a tmp i fins que no pugui es buidarà.
      while (tmp.length() > 8) {
        // Desem tmp.substring(0, 8) en el buffer.
        fileBuffer.put(Utilities.parseByte(tmp.substring(0, 8)));
        
        // Traiem des de 8 a tmp.
        tmp = tmp.substring(8);
      }
    }
    
    // Si encara ens queden bits pendents de desar...
    if (tmp.length() > 0) {
      // Ompliem els bits fins completar un byte.
      while (tmp.length() < 8) {
        tmp += "0";
      }
      
      // Guardem el byte.
      fileBuffer.put(Utilities.parseByte(tmp.substring(0, 8)));
      
      // Traiem els 8 bits desats.
      tmp = tmp.substring(8);
    }
    
    return fileBuffer.array();
  }
  
  /**
   * Retorna l'array de caràcters original a partir del contingut d'un arxiu
   * codificat.
   * 
   * @param buffer Array amb els bytes del fitxer.
   * @return Array de caràcters.
   * @throws InputException Si el fitxer no té la correcta representació.
   */
  public static final char[] decode(byte[] buffer) throws InputException {
    // Array de bytes.
    ByteBuffer fileBuffer = ByteBuffer.allocate(buffer.length);
    
    // Constuïm l'array de bytes.
    for (byte b : buffer) {
      fileBuffer.put(b);
    }
    
    // Posem la posició del buffer a 0.
    fileBuffer.position(0);
    
    // Número de caràcters esperats.
    int fileSize = fileBuffer.getInt();
    
    // Nombre de caràcters codificats a la capçalera.
    int numberOfCharacters = fileBuffer.getShort();
    
    // Codificació més llarga.
    int maxCodeLength = 0;
    
    // Correspondencia entre valor del caràcter i codificació en binari.
    Map<Character, String> encoding = new HashMap<Character, String>();
    
    // Bits fins a completar.
    String tmp = "";
    
    // Per cada caràcter...
    for (int i = 0; i < numberOfCharacters; i++) {
      // Quan tmp tingui menys de 16 bits, la quantitat que s'ha llegit que s'utilitza
      // per indicar el valor del caràcter, llegim i afegim el següent byte.
      while (tmp.length() < 16) {
        tmp += Utilities.toBinaryString(fileBuffer.get());
      }
      
      // Valor del caràcter comprimit.
      char character = Utilities.parseChar(tmp.substring(0, 16));
      
      // Eliminem els caràcters lllegits pel valor del caràcter.
      tmp = tmp.substring(16);
      
      // Quan tmp tingui menys de 8 bits, la quantitat que s'ha llegit que s'utilitza
      // per indicar la codificació, llegim i afegim el següent byte.
      while (tmp.length() < 8) {
        tmp += Utilities.toBinaryString(fileBuffer.get());
      }
      
      // Longitud de la codificació del caràcter.
      byte codeLength = Utilities.parseByte(tmp.substring(0, 8));
      
      // Eliminem aquests 8 bits trobats.
      tmp = tmp.substring(8);
      
      // Quan tmp tingui menys de la quantitat definida per codeLength,
      // la quantitat que s'ha llegit que s'utilitza per indicar la codificació.
      while (tmp.length() < codeLength) {
        tmp += Utilities.toBinaryString(fileBuffer.get());
      }
      
      // Agafem els codeLength bits que indicaran la codificació.
      String code = tmp.substring(0, codeLength);
      
      // Eliminem els codeLength bits per seguir parsejant.
      tmp = tmp.substring(codeLength);
      
      // Actualitzem el tamany de la codificació més llarga.
      if (codeLength > maxCodeLength) {
        maxCodeLength = codeLength;
      }
      
      // Desem la relació caràcter i codificació.
      encoding.put(character, code);
    }
    
    // Bits pendents de descodificar.
    long remainingBits = tmp.length() + 8L * fileBuffer.remaining();
    
    // Cada caràcter ocupa com a mínim un bit, llevat que hi hagi una codificació buida.
    if (fileSize < 0 || (!encoding.containsValue("") && fileSize > remainingBits)) {
      throw new InputException(Utilities.getConfigurableMessage(4, new String[] {
          "Huffman", Integer.toString(fileSize) }), null);
    }
    
    // Array resultant.
    char[] ret = new char[fileSize];
    
    // Llegim length caràcters codificats.
    for (int i = 0; i < fileSize; i++) {
      // Llegim bytes mentre tmp tingui menys bits que la codificació més llarga.
      while (tmp.length() < maxCodeLength && fileBuffer.position() < fileBuffer.limit()) {
        tmp += Utilities.toBinaryString(fileBuffer.get());
      }
      
      boolean found = false;
      
      for (char character : encoding.keySet()) {
        String code = encoding.get(character);
        
        if (tmp.length() >= code.length() && tmp.startsWith(code)) {
          // Afegim a l'array de caràcters el caràcter trobat.
          ret[i] = character;
          
          // Extraiem la codificació.
          tmp = tmp.substring(code.length());
          
          // Indiquem que hem trobat.
          found = true;
          
          // Trobat.
          break;
        }
      }

      // Si no s'ha trobat cap codificació en aquesta passada, alguna cosa ha fallat.
      if (!found) {
        // Llancem l'excepció.
        throw new InputException(Utilities.getConfigurableMessage(4, new String[] {
            "Huffman", tmp }), null);
      }
    }
    
    return ret;
  }
}
