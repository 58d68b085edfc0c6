/*
 * Value object holding done and total counts, with equality, hash and text built from both fields.
 */
package app.camera;

public final class Progress extends ProgressBase {
    public final int done;
    public final int total;

    public Progress(int done, int total)  {
        this.done = done;
        this.total = total;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Progress)) return false;
        Progress that = (Progress) other;
        return this.done == that.done && this.total == that.total;
    }

    @Override
    public int hashCode() {
        // Hash is 31*done+total; for example done 2 and total 5 give 31*2+5 = 67.
        int result = done;
        result = 31 * result + total;
        return result;
    }

    @Override
    public String toString() {
     return "Progress(done="+ done +", total="+ total +")";
    }
}
