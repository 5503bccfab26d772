// Stands in for TurnLayoutManager (cdflynn turn-layout-manager, not served by any reachable registry): the colour
// picker's row of preset dots. Lays the items out in one horizontal row; the radius of the real library's arc is kept.
package cdflynn.android.library.turn;

import androidx.recyclerview.widget.LinearLayoutManager;

public class TurnLayoutManager extends LinearLayoutManager {
    public final int radius;

    public TurnLayoutManager(int radius) {
        super(null, HORIZONTAL, false);
        this.radius = radius;
    }
}
