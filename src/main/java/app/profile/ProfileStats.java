package app.profile;

import kotlin.collections.K_2;

public final class ProfileStats {
    public final double monthAmount;
    public final int monthOrderCount;
    public final int myCustomerCount;

    /**
     * The constructor takes the two counts before the amount, which is not the field order.
     */
    public ProfileStats(int monthOrderCount, int myCustomerCount, double monthAmount) {
        this.monthAmount = monthAmount;
        this.monthOrderCount = monthOrderCount;
        this.myCustomerCount = myCustomerCount;
    }

    /**
     * A set mask bit keeps the existing value: 1 for amount, 2 for order count, 4 for customer
     * count. For example, mask 6 takes the new amount and keeps both counts.
     */
    public static ProfileStats copy(ProfileStats profileStats, double monthAmount, int monthOrderCount, int myCustomerCount, int mask) {
        double newAmount = (mask & 1) != 0 ? profileStats.monthAmount : monthAmount;
        int newOrderCount = (mask & 2) != 0 ? profileStats.monthOrderCount : monthOrderCount;
        int newCustomerCount = (mask & 4) != 0 ? profileStats.myCustomerCount : myCustomerCount;
        return new ProfileStats(newOrderCount, newCustomerCount, newAmount);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProfileStats)) {
            return false;
        }
        ProfileStats profileStats = (ProfileStats) obj;
        double ownAmount = this.monthAmount;
        double otherAmount = profileStats.monthAmount;
        // Double.compare treats NaN as equal to NaN and 0.0 as unequal to -0.0, in line with
        // Double.hashCode.
        if (Double.compare(ownAmount, otherAmount) != 0) {
            return false;
        }
        if (this.monthOrderCount != profileStats.monthOrderCount) {
            return false;
        }
        return this.myCustomerCount == profileStats.myCustomerCount;
    }

    @Override
    public final int hashCode() {
        // Uses the same three fields as equals, so equal objects hash alike.
        int hash = Double.hashCode(this.monthAmount) * 31;
        int hash2 = K_2.a(this.monthOrderCount, hash, 31);
        hash = Integer.hashCode(this.myCustomerCount);
        return hash2 + hash;
    }

    @Override
    public final String toString() {
        return "ProfileStats(monthAmount=" + this.monthAmount + ", monthOrderCount=" + this.monthOrderCount + ", myCustomerCount=" + this.myCustomerCount + ")";
    }
}
