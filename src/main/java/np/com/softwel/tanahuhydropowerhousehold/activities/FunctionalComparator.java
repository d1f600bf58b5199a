/*
 * Comparator with two modes chosen by type. Type 0 delegates to a two-argument function held in
 * target. Any other type orders elements through a MetaDataActivity's compareSerialNo. The
 * interface is used without generics, so in the second mode both elements must be Strings, or
 * compare throws ClassCastException.
 */
package np.com.softwel.tanahuhydropowerhousehold.activities;

import java.util.Comparator;

import kotlin.jvm.functions.Function2;

public final class FunctionalComparator implements Comparator {
    public final int type;
    /**
     * Either a Function2 or a MetaDataActivity, depending on type.
     */
    public final Object target;

    public FunctionalComparator(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        switch (type) {
            case 0:
                return CommonActivity.compareWithFunction((Function2) target, first, second);
            default:
                return MetaDataActivity.compareSerialNo((MetaDataActivity) target, (String) first, (String) second);
        }
    }
}
