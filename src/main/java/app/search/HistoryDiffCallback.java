package app.search;

public final class HistoryDiffCallback extends androidx.recyclerview.widget.m_2.e {
    @Override
    public final boolean a(Object obj, Object obj2) {
        return oc.i_2.a((String) obj, (String) obj2);
    }

    @Override
    public final boolean b(Object obj, Object obj2) {
        return oc.i_2.a((String) obj, (String) obj2);
    }
}
