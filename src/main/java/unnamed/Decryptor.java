/*
 * A single method that maps a hidden string to its text.
 */
package unnamed;

/**
 * Turns a hidden string of this program back into its text.
 */
public interface Decryptor
{
  String decrypt(String s);
}
