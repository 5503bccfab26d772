package app.trends;

import androidx.lifecycle.l0_2;
import androidx.lifecycle.o0_2;
import androidx.lifecycle.x_2;

import com.solvonex.mowen.albatross.trends.Location;
import com.solvonex.mowen.albatross.trends.Trend;

import java.util.List;

import app.settings2.AppPreferences;

import app.ui2.ViewModelBase;

public final class TrendsViewModel extends ViewModelBase {
    public final x_2<List<Location>> locationsLiveData = new x_2<>();
    public String sortOrder;
    public final x_2<List<Trend>> trendsLiveData = new x_2<>();
    public int woeid;

    public static final class TrendsViewModelFactory implements o0_2.b_2 {
        public final AppPreferences settings;

        public TrendsViewModelFactory(AppPreferences appPreferences) {
            this.settings = appPreferences;
        }

        @Override
        public final <T extends l0_2> T a(Class<T> modelClass) {
            // Read once, when the factory creates the model. A missing or null "trendSort" falls
            // back to "Default".
            String string = this.settings.getPreferences().getString("trendSort", "Default");
            if (string == null) {
                string = "Default";
            }
            // Always builds a TrendsViewModel, whatever class is requested.
            return (T) new TrendsViewModel(string);
        }
    }

    public TrendsViewModel(String str) {
        this.sortOrder = str;
        // -1 means no region has been chosen yet. RegionChangedHandler sets the real value.
        this.woeid = -1;
    }
}
