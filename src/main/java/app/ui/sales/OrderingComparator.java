/*
 * Two-level comparator: the delegate decides first, and only a tie falls through to a second key
 * chosen by sortKind. Kinds 0 and 1 order CustomerEntity values by last_follow_at ascending and
 * kind 2 orders them descending. Kind 3 compares the c nodes of n1.q_2 values with a_2.G0, and any
 * other kind compares their int g.
 */
package app.ui.sales;

import com.brisatra.app.data.local.entity.CustomerEntity;

import java.util.Comparator;

/**
 * Compares with a delegate comparator and breaks ties in a way chosen by the sort kind.
 */

public final class OrderingComparator implements Comparator 
{
    public final int sortKind;

    public final Comparator delegate;

    /**
     * This constructor always uses kind 3, so the values it compares must be n1.q_2 instances.
     */
    public OrderingComparator(Comparator comparator) 
    {
        super();
        this.sortKind = 3;
        i1.B_2 background = androidx.compose.ui.node.a_2.D0;
        this.delegate = comparator;
    }

    public OrderingComparator(Comparator comparator, int sortKind) 
    {
        super();
        this.sortKind = sortKind;
        this.delegate = comparator;
    }

    @Override
    public final int compare(Object obj1, Object obj2) 
    {
        switch (this.sortKind)
        {
            // Cases 0 and 1 run identical steps and give the same order.
            case 0:
            {
                int result = this.delegate.compare(obj1,obj2);
                if (result != 0) 
                {
                    return result;
                }
                return kotlin.comparisons.k_2.compareValues(
                    (((CustomerEntity) obj1).getLast_follow_at()),
                    (((CustomerEntity) obj2).getLast_follow_at()));
            }
            case 1:
            {
                int result = this.delegate.compare(obj1,obj2);
                if (result != 0) 
                {
                    return result;
                }
                return kotlin.comparisons.k_2.compareValues(
                    (((CustomerEntity) obj1).getLast_follow_at()),
                    (((CustomerEntity) obj2).getLast_follow_at()));
            }
            case 2:
            {
                int result = this.delegate.compare(obj1,obj2);
                if (result != 0) 
                {
                    return result;
                }
                // The arguments are swapped for descending order: with last_follow_at 10 and 20,
                // this compares 20 to 10, so the first entity sorts after the second.
                return kotlin.comparisons.k_2.compareValues(
                    (((CustomerEntity) obj2).getLast_follow_at()),
                    (((CustomerEntity) obj1).getLast_follow_at()));
            }
            case 3:
            {
                int result = this.delegate.compare(obj1,obj2);
                if (result != 0) 
                {
                    return result;
                }
                androidx.compose.ui.node.a_2 firstNode = ((n1.q_2) obj1).c;
                androidx.compose.ui.node.a_2 secondNode = ((n1.q_2) obj2).c;
                
                return androidx.compose.ui.node.a_2.G0.compare(
                        firstNode, secondNode);
            }
            default:
            {
                int result = this.delegate.compare(obj1, obj2);
                if (result != 0) 
                {
                    return result;
                }
                // Values of g of 2 and 5 give a negative result, so the first value sorts first.
                return kotlin.comparisons.k_2.compareValues(
                    Integer.valueOf(((n1.q_2) obj1).g),
                    Integer.valueOf(((n1.q_2) obj2).g));
            }
        }
    }
}
