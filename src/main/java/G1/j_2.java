// Joins the R8 name G1.j_2: CallbackToFutureAdapter's Resolver; B attaches the completer and returns a tag describing the operation (or null).
package G1;

public interface j_2 {
    Object B(i_2 completer) throws Exception;
}
