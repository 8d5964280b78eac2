// What the data-binding compiler would generate (no binding compiler here).
package androidx.databinding;

/** AGP normally generates this interface (getters for instance binding adapters); none here. */
public interface DataBindingComponent {
}
