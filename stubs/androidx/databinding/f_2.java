// Stand-in for androidx.databinding.f_2, the R8 name of data binding's InverseBindingListener as the compose screen's
// xlarge binding (app.binding2.ComposeBindingImpl) names it: a() is onChange(). w0.c_2.c hands it to the real adapter.
package androidx.databinding;

public interface f_2 {
    void a();
}
