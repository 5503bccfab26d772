package app.schedule;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import app.binding2.ToolbarFabListBinding;
import app.ui2.BindingFragment;

/** The scheduled tweets screen, opened from the home navigation's scheduled item. */
public final class ScheduleListFragment extends BindingFragment {
    public ToolbarFabListBinding binding;

    @Override
    public void inflateBinding(LayoutInflater inflater, ViewGroup container) {
        binding = androidx.databinding.DataBindingUtil.inflate(inflater, com.solvonex.mowen.albatross.R.layout.fragment_schedule_list, container, false);
    }

    @Override
    public ViewDataBinding getBinding2() {
        return binding;
    }
}
