package braritix.com.smartseries_eemcqs;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * One page of a topic screen: the page image, with the title as its content description. Both
 * are kept in the arguments so that the pager adapter can re-create the page.
 */
public class FragmentViewPager extends Fragment {

    private static final String ARG_TITLE = "title";
    private static final String ARG_DRAWABLE = "drawable";

    /**
     * The drawable is a resource id. A key missing from the arguments reads as 0, and a missing
     * title as null.
     */
    public static FragmentViewPager newInstance(String title, int drawable) {
        FragmentViewPager fragment = new FragmentViewPager();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putInt(ARG_DRAWABLE, drawable);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built in code, so container and the saved state are not used.
        ImageView page = new ImageView(getActivity());
        page.setImageResource(getArguments().getInt(ARG_DRAWABLE));
        page.setContentDescription(getArguments().getString(ARG_TITLE));
        return page;
    }
}
