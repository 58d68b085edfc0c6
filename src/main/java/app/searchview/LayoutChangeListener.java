/*
 * Keeps an AutoCompleteTextView drop-down sized and placed to match a view inside a SearchView
 * each time the listened view is laid out again. The listener branches on kind: 0 takes a
 * BottomAppBar$Behavior target, and any other value treats target as a SearchView. In that branch
 * it recomputes the drop-down's horizontal offset and width from v0's width, p0's left padding,
 * the drop-down background padding and two optional dimensions.
 */
package app.searchview;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.widget.SearchView;

import com.google.android.material.bottomappbar.BottomAppBar$Behavior;

import k.T0_2;

/** Layout change listener for a bottom app bar behavior or a search view. */

public final class LayoutChangeListener implements View.OnLayoutChangeListener 
{
    /**
     * Chooses the branch in onLayoutChange and fixes how target is cast; only 0 is handled apart
     * from the rest.
     */
    public final int kind;
    public final Object target;

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) 
    {
        switch (this.kind)
        {
            case 0:
                {
                    ((BottomAppBar$Behavior)this.target).getClass();
                    throw null;
                }
            default:
                {
                    SearchView searchView = (SearchView)this.target;
                    View searchBar = searchView.v0;
                    // Nothing changes until v0 is wider than 1 pixel, so a view that has not been
                    // measured never gets a near-zero drop-down width.
                    if (searchBar.getWidth() > 1) 
                    {
                        Resources resources = searchView.getContext().getResources();
                        int searchPrefixPadding = searchView.p0.getPaddingLeft();
                        Rect dropDownBackgroundRect = new Rect();
                        boolean isLayoutRtl = T0_2.a(searchView);
                        int dropDownWidthOffset = 0;
                        int dropDownOffset = 0;
                        // When K0 is false both extras stay 0; otherwise dropDownOffset is the sum
                        // of both dimensions.
                        if (searchView.K0) 
                        {
                            dropDownWidthOffset = resources.getDimensionPixelSize(2131165225);
                            dropDownOffset = resources.getDimensionPixelSize(2131165226) + dropDownWidthOffset;
                        }
                        AutoCompleteTextView editText = searchView.n0;
                        editText.getDropDownBackground().getPadding(dropDownBackgroundRect);
                        // With padding 16, background left 8 and offset 0, the branch where the
                        // T0_2.a flag is false gives 16 - (8 + 0) = 8; when that flag is true the
                        // offset is just -8.
                        editText.setDropDownHorizontalOffset(
                            isLayoutRtl ? -dropDownBackgroundRect.left : searchPrefixPadding - (dropDownBackgroundRect.left + dropDownOffset));
                        // Background left and right padding are added back and the prefix padding
                        // taken off: width 300, left 8, right 8, offset 0 and padding 16 give 300
                        // + 8 + 8 + 0 - 16 = 300.
                        int dropDownWidth =
                        searchBar.getWidth()
                            + dropDownBackgroundRect.left
                            + dropDownBackgroundRect.right
                            + dropDownOffset
                            - searchPrefixPadding;
                        editText.setDropDownWidth(dropDownWidth);
                    }
                    return;
                }
        }
    }

    public LayoutChangeListener(int kind, Object target) {
        super();
        this.kind = kind;
        this.target = target;
    }
}
