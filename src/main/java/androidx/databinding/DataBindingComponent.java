package androidx.databinding;

// Stands in for the class that the data binding compiler generates (it can't run without Android Gradle).
public interface DataBindingComponent {
}
