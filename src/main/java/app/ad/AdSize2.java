/*
 * Declares three banner size constants with no data or behavior attached.
 */
package app.ad;

public enum AdSize2 {
  BANNER, LARGE_BANNER, RECTANGLE;

  private AdSize2() {
  }
}
