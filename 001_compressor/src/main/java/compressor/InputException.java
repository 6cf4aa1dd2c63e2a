package compressor;

/**
 * Excepció llançada quan les dades d'entrada no tenen el format esperat.
 */
public class InputException extends Exception {
  /** Versió de serialització. */
  private static final long serialVersionUID = 1L;

  /**
   * Construeix l'excepció amb el missatge i la causa.
   *
   * @param message Missatge d'error.
   * @param cause Causa de l'error, o null.
   */
  public InputException(final String message, final Throwable cause) {
    super(message, cause);
  }
}
