/*
 * Parcelable saved state that adds one int, taken from behavior.h, to the inherited state. The
 * Parcel constructor reads that int after super has consumed its data, and writeToParcel writes it
 * after super, so both sides must keep the same order for the value to round-trip.
 */
package sidesheet;

import B4.f_2;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.sidesheet.SideSheetBehavior;

/** State persisted across instances of SideSheet. */
public final class SideSheetSavedState extends i2.b_2 {

  @NonNull
  public static final Parcelable.Creator<SideSheetSavedState> CREATOR =
      new f_2(5);

  public final int sheetEdge;

  public SideSheetSavedState(@NonNull Parcel source, @Nullable ClassLoader loader) {
    super(source, loader);
    sheetEdge = source.readInt();
  }

  public SideSheetSavedState(@NonNull AbsSavedState superState, @NonNull SideSheetBehavior<?> behavior) {
    super(superState);
    sheetEdge = behavior.h;
  }

  @Override
  public void writeToParcel(@NonNull Parcel targetParcel, int flags) {
    super.writeToParcel(targetParcel, flags);
    targetParcel.writeInt(sheetEdge);
  }
}
