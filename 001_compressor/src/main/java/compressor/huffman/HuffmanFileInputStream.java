package compressor.huffman;

import compressor.CompressedFileInputStream;
import compressor.InputException;
import compressor.Utilities;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class HuffmanFileInputStream extends CompressedFileInputStream {
  /** InpuStream que es llegirà. */
  private final InputStream inputStream;
  
  /** Quantitat de caràcters disponibles. */
  private int available = 0;

  /** Correspondència entre cada caràcter i la seva codificació. */
  private final Map<Character, String> encoding = new HashMap<Character, String>();
  
  /** Longitut de la codificació més llarga. */
  private int longestCodeLength = 0;
  
  /** Buffer amb el contingut llegit del fitxer. */
  private String buffer;
  
  /** Construeix un HuffmanFileInputStream a partir d'un File. */
  public HuffmanFileInputStream(File file) throws IOException, InputException {
    // Obrim l'inputStream.
    inputStream = new FileInputStream(file);
    
    // Processem la capçalera.
    readHeader();
  }
  
  /** Construeix un HuffmanFileInputStream a partir d'un FileDescriptor. */
  public HuffmanFileInputStream(FileDescriptor fdObj) throws IOException, InputException {
    // Obrim l'inputStream.
    inputStream = new FileInputStream(fdObj);
    
    // Processem la capçalera.
    readHeader();
  }
  
  /** Construeix un HuffmanFileInputStream a partir d'un la ruta al fitxer com a String. */
  public HuffmanFileInputStream(String name) throws IOException, InputException {
    // Obrim l'inputStream.
    inputStream = new FileInputStream(name);
    
    // Processem la capçalera.
    readHeader();
  }
  
  @Override
  public final int available() throws IOException {
    // Retornem la quantitat de caràcters disponibles.
    return available;
  }

  @Override
  public final void close() throws IOException {
    // Tanquem l'input stream.
    inputStream.close();
    
    // Resetejem els atributs.
    available       = 0;
    encoding.clear();
    longestCodeLength = -1;
    buffer            = "";
  }

  @Override
  public final synchronized void mark(int readlimit) {
    // Ignorem mark().
  }

  @Override
  public final boolean markSupported() {
    // Ignorem mark().
    return false;
  }

  @Override
  public final int read() throws IOException {
    // Si no hi ha bytes disponibles...
    if (available() == 0) {
      // final de flux.
      return -1;
    }
    
    // Obtenim fins a longestCodeLength bits.
    while (buffer.length() < longestCodeLength) {
      // Llegim un byte del fitxer; read() espera les dades que encara no han arribat.
      byte[] bufferBytes = new byte[1];
      
      // Si s'ha arribat al final del fitxer, no hi ha més bits.
      if (inputStream.read(bufferBytes) == -1) {
        break;
      }
      
      // I el convertim a String companyenthi el buffer.
      buffer += Utilities.toBinaryString(bufferBytes[0]);
    }
    
    // Per a cada parella codificació caràcter trobada...
    for (char c : encoding.keySet()) {
      // Agafem la codificació.
      String code = encoding.get(c);

      // Si el buffer conté la codificació...
      if (buffer.length() >= code.length() && buffer.startsWith(code)) {
        // El trèiem del buffer.
        buffer = buffer.substring(code.length());
        
        // Tenim un caràcter menys disponible.
        available--;
        
        // El retornem.
        return c;
      }
    }
    
    // No s'ha trobat la codificació, indiquem l'error i el número de l'error
    // per filtrar l'exepció.
    int errorNumber = 4;
    
    // Llancem l'excepció.
    throw new IOException(Utilities.getConfigurableMessage(errorNumber, new String[] {"Huffman", buffer }));
  }

  @Override
  public final int read(byte[] b, int off, int len)
      throws IOException {
    // Si b és null...
    if (b == null) {
      // Llancem l'excepció.
      throw new NullPointerException();
    // Si len o off són negatius, o si off + len és superior a la quantitat de bytes que hi ha disponibles a b...
    } else if (off < 0 || len < 0 || off + len > b.length) {
      // Llancem IndexOutOfBoundsException
      throw new IndexOutOfBoundsException();
    // Si no hi ha res a llegir...
    } else if (len == 0) {
      // S'han llegit 0 bytes.
      return 0;
    // Si s'ha acabat el flux...
    } else if (available() == 0) {
      // El final de flux s'indica amb un -1.
      return -1;
    }
    
    int actuallyRead = 0;
    
    // Per a cada posició...
    for (int i = 0; i < len && available() != 0; i++) {
      // L'afegim a la posició corresponent de l'array.
      b[off + i] = readByte();
      
      // S'ha llegit un caràcter més.
      actuallyRead++;
    }
    
    return actuallyRead;
  }

  @Override
  public final int read(byte[] b) throws IOException {
    // Si s'ha acabat el flux, el final s'indica amb un -1.
    if (b.length > 0 && available() == 0) {
      return -1;
    }
    
    int actuallyRead = 0;
    
    // Per cada posició d'b mentre hi hagi caràcters disponibles...
    for (int i = 0; i < b.length && available() != 0; i++) {
      // Llegim.
      b[i] = readByte();

      // S'ha llegit un caràcter més.
      actuallyRead++;
    }
    
    return actuallyRead;
  }

  /**
   * Llegeix el següent caràcter per desar-lo en un byte.
   *
   * @return El caràcter com a byte.
   * @throws IOException Si no es pot llegir, o si el caràcter ocupa més de 8 bits i no cap en un byte.
   */
  private byte readByte() throws IOException {
    int c = read();
    
    // Un caràcter de més de 8 bits perdria els bits alts: error 1.
    if (c > 255) {
      throw new IOException(Utilities.getConfigurableMessage(1, new String[] { "byte", "16", "8" }));
    }
    
    return (byte) c;
  }

  @Override
  public final synchronized void reset() throws IOException {
    // Ignorem,
  }

  @Override
  public final long skip(long n) throws IOException {
    int skipped = 0;
    
    // Avancem n bytes o fins al final del flux.
    for (long i = 0; i < n && available() > 0; i++) {
      // If hi ha bytes disponibles...
      if (available() > 0) {
        // Avancem.
        read();
        
        // I s'ha avançat una posició més.
        skipped++;
      }
    }
    
    return skipped;
  }
  
  private void readHeader() throws IOException, InputException {
    // Llegim la signatura.
    byte[] signature = new byte[CompressedFileInputStream.SIGNATURE_HUFFMAN.length];
    
    // Llegim la signatura del fitxer.
    inputStream.read(signature);
    
    // Es comprova la signatura del fitxer.
    for (int i = 0; i < signature.length; i++) {
      // Si hi ha algún byte diferent...
      if (signature[i] != CompressedFileInputStream.SIGNATURE_HUFFMAN[i]) {
        // Número de l'error.
        int errorNumber = 3;
        
        // Tanquem el flux.
        inputStream.close();
        
        // El format no és el correcte, llancem una excepció.
        throw new InputException(Utilities.getConfigurableMessage(errorNumber, new String[] { "Huffman",
            new String(signature),
            new String(CompressedFileInputStream.SIGNATURE_HUFFMAN) }), null);
      }
    }
    
    // Bytes referents a available.
    byte[] bufferBytes = new byte[4];
    
    // Obtenim el nombre de caràcters a disposició.
    inputStream.read(bufferBytes);
    available = Utilities.getInt(bufferBytes);
    
    // Bytes referents al nombre de caràcters codificats a la capçalera.
    bufferBytes = new byte[2];
    
    // Llegim el nombre de caràcters codificats a la capçalera.
    inputStream.read(bufferBytes);
    short characters = Utilities.getShort(bufferBytes);
    
    // Longitud de la codificació més llarga.
    longestCodeLength = 0;
    
    // Buffer de la capçalera.
    String tmp = "";
    
    // Bytes referents a cada caràcter.
    bufferBytes = new byte[1];
    
    // Per a cada caràcter...
    for (int i = 0; i < characters; i++) {
      // Quan tmp tingui menys de 16 bits, la quantitat que s'ha llegit que s'utilitza
      // per indicar el valor del caràcter, llegim i afegim el següent byte.
      while (tmp.length() < 16) {
        // Llegim un byte.
        inputStream.read(bufferBytes);
        
        // I els afegim a tmp.
        tmp += Utilities.toBinaryString(bufferBytes[0]);
      }
      
      // Valor del caràcter comprimit.
      char character = Utilities.parseChar(tmp.substring(0, 16));
      
      // Eliminem els caràcters lllegits pel valor del caràcter.
      tmp = tmp.substring(16);
      
      // Quan tmp tingui menys de 8 bits, la quantitat que s'ha llegit que s'utilitza
      // per indicar la codificació, llegim i afegim el següent byte.
      while (tmp.length() < 8) {
        inputStream.read(bufferBytes);
        tmp += Utilities.toBinaryString(bufferBytes[0]);
      }
      
      // Longitud de la codificació del caràcter.
      byte codeLength = Utilities.parseByte(tmp.substring(0, 8));

      // Eliminem aquests 8 bits trobats.
      tmp = tmp.substring(8);
      
      // Quan tmp tingui menys de la quantitat definida per codeLength,
      // la quantitat que s'ha llegit que s'utilitza per indicar la codificació.
      while (tmp.length() < codeLength) {
        inputStream.read(bufferBytes);
        tmp += Utilities.toBinaryString(bufferBytes[0]);
      }
      
      // Agafem els codeLength bits que indicaran la codificació.
      String code = tmp.substring(0, codeLength);
      
      // Eliminem els codeLength bits per seguir parsejant.
      tmp = tmp.substring(codeLength);
      
      // Actualitzem el tamany de la codificació més llarga.
      if (codeLength > longestCodeLength) {
        longestCodeLength = codeLength;
      }

      // Desem la relació caràcter i codificació.
      encoding.put(character, code);
    }
    
    buffer = tmp;
  }
}
