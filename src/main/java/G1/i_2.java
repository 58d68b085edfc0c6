// Joins the R8 name G1.i_2: CallbackToFutureAdapter's Completer; a, the tag; b, the future it completes; c, the future completed when that one is cancelled.
package G1;

public final class i_2 {
    public Object a;
    public l_2 b;
    public m_2 c;
}
