/*
 * Builds a text block from another block's data by passing a widened range and the source's other
 * values to the superclass.
 */
package text.export;

import wt.n0_2;
import wt.o0_2;

public class TextSegmentBlock extends n0_2 {
  
  public TextSegmentBlock(o0_2 source) {
    super(
      source.o2().V1(source.o2().F1() - 1, source.o2().z()),
      source.o2().V1(source.o2().F1() - 1, source.H5().z()),
      source.getText(),
      source.G5(),
      source.E5(),
      source.L5(),
      source.K5(),
      source.I5(),
      source.J5(),
      source.D5()
    );
  }
  
  
  /**
   * Splits the buffer into its first character, its middle and its last character. For "[abc]",
   * with length 5, this gives "[", "abc" and "]".
   */
  @Override
  public void T5(fv.a_2 buffer) {
    int length = buffer.length();
    this.i = buffer.subSequence(0, 1);
    // The middle slice, from index 1 to length-1, gets one more call before it is stored.
    this.j = buffer.subSequence(1,length-1).h();
    this.k = buffer.subSequence(length-1, length);
  }
}
