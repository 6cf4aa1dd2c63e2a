package compressor;

import java.io.InputStream;

/**
 * Flux que llegeix un fitxer comprimit, identificat per la signatura dels seus primers bytes.
 */
public abstract class CompressedFileInputStream extends InputStream {
  /** Signatura amb què comença un fitxer comprimit amb Huffman. */
  public static final byte[] SIGNATURE_HUFFMAN = { 'H', 'U', 'F', 'F' };
}
