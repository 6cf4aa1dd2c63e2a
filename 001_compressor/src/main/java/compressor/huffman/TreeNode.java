package compressor.huffman;

import java.util.HashMap;
import java.util.Map;
import java.util.PriorityQueue;

/**
 * Node de l'arbre de Huffman: una fulla té un caràcter, un node intern té dos fills.
 */
final class TreeNode implements Comparable<TreeNode> {
  /** Caràcter de la fulla (sense ús als nodes interns). */
  private final char character;

  /** Suma de les ocurrències de les fulles que penjen del node. */
  private final int weight;

  /** Fill del bit 0, o null si és una fulla. */
  private final TreeNode zero;

  /** Fill del bit 1, o null si és una fulla. */
  private final TreeNode one;

  /**
   * Construeix un node.
   *
   * @param character Caràcter de la fulla.
   * @param weight Ocurrències del node.
   * @param zero Fill del bit 0.
   * @param one Fill del bit 1.
   */
  private TreeNode(final char character, final int weight, final TreeNode zero, final TreeNode one) {
    this.character = character;
    this.weight = weight;
    this.zero = zero;
    this.one = one;
  }

  /**
   * Construeix l'arbre de Huffman unint els dos nodes menys freqüents fins que en queda un.
   *
   * @param occurrences Ocurrències de cada caràcter.
   * @return L'arrel de l'arbre; sense cap caràcter, un node de pes 0 sense codificacions.
   */
  static TreeNode constructTree(final Map<Character, Integer> occurrences) {
    PriorityQueue<TreeNode> queue = new PriorityQueue<TreeNode>();
    for (Map.Entry<Character, Integer> entry : occurrences.entrySet()) {
      queue.add(new TreeNode(entry.getKey(), entry.getValue(), null, null));
    }
    while (queue.size() > 1) {
      TreeNode zero = queue.poll();
      TreeNode one = queue.poll();
      queue.add(new TreeNode('\0', zero.weight + one.weight, zero, one));
    }
    return queue.isEmpty() ? new TreeNode('\0', 0, null, null) : queue.poll();
  }

  /**
   * Calcula la codificació de cada caràcter segons el camí des de l'arrel fins a la seva fulla.
   * Amb un sol caràcter, la codificació és buida.
   *
   * @return Codificació de cada caràcter en una cadena de '0' i '1'.
   */
  Map<Character, String> computeEncoding() {
    Map<Character, String> encoding = new HashMap<Character, String>();
    if (weight > 0) {
      fillEncoding(this, "", encoding);
    }
    return encoding;
  }

  /**
   * Afegeix a l'encoding les codificacions de les fulles que pengen del node.
   *
   * @param node El node.
   * @param code Codificació del camí fins al node.
   * @param encoding Codificació que s'omple.
   */
  private static void fillEncoding(final TreeNode node, final String code,
      final Map<Character, String> encoding) {
    if (node.zero == null) {
      encoding.put(node.character, code);
    } else {
      fillEncoding(node.zero, code + "0", encoding);
      fillEncoding(node.one, code + "1", encoding);
    }
  }

  @Override
  public int compareTo(final TreeNode other) {
    return Integer.compare(weight, other.weight);
  }
}
