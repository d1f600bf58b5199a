/*
 * Stand-in for the androidx.databinding runtime (databinding-runtime), which no registry reached
 * here serves: the type DataBinderMapper's members take.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
