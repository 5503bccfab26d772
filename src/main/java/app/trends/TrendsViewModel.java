/*
 * Holds the trends screen state: live lists of locations and trends, the sort order and the
 * current region woeid. Its factory seeds the sort order from preferences.
 */
package app.trends;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.solvonex.mowen.albatross.trends.Location;
import com.solvonex.mowen.albatross.trends.Trend;

import java.util.List;

import app.settings2.AppPreferences;

import app.ui2.ViewModelBase;

public final class TrendsViewModel extends ViewModelBase {
    public final MutableLiveData<List<Location>> locationsLiveData = new MutableLiveData<>();
    public String sortOrder;
    public final MutableLiveData<List<Trend>> trendsLiveData = new MutableLiveData<>();
    public int woeid;

    public static final class TrendsViewModelFactory implements ViewModelProvider.Factory {
        public final AppPreferences settings;

        public TrendsViewModelFactory(AppPreferences appPreferences) {
            this.settings = appPreferences;
        }

        @Override
        public final <T extends ViewModel> T create(Class<T> modelClass) {
            // A missing "trendSort" key and a stored null both end up as "Default".
            String string = this.settings.getPreferences().getString("trendSort", "Default");
            if (string == null) {
                string = "Default";
            }
            // The requested class is not consulted; whatever is asked for, a TrendsViewModel is
            // built.
            return (T) new TrendsViewModel(string);
        }
    }

    public TrendsViewModel(String str) {
        this.sortOrder = str;
        // woeid starts at -1; RegionChangedHandler overwrites it with the chosen region.
        this.woeid = -1;
    }
}
