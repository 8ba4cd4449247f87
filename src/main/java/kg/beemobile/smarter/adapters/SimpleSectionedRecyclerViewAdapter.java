/*
 * Merges header rows into another adapter's list. setSections works out the row of each header,
 * and the view type, binding and count methods translate between rows here and rows in the base
 * adapter. sectionedPositionToPosition subtracts one for each header at or before a row, and it
 * relies on mSections being in ascending key order so it can stop at the first later header.
 */
package kg.beemobile.smarter.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Comparator;

/**
 * Wraps a base adapter and puts one header row before the base row at each section's
 * firstPosition. Header rows use view type 0, so base view types are shifted up by one.
 */
public class SimpleSectionedRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Base view types must not be -1, because after the +1 shift that type would collide with
     * SECTION_TYPE.
     */
    private static final int SECTION_TYPE = 0;

    private int mSectionResourceId;
    private int mTextResourceId;
    private LayoutInflater mLayoutInflater;
    private RecyclerView.Adapter mBaseAdapter;
    // Keyed by the header's position in this adapter.
    private SparseArray<Section> mSections = new SparseArray<Section>();

    public SimpleSectionedRecyclerViewAdapter(Context context, int sectionResourceId, int textResourceId,
                                              RecyclerView.Adapter baseAdapter) {
        mLayoutInflater = LayoutInflater.from(context);
        mSectionResourceId = sectionResourceId;
        mTextResourceId = textResourceId;
        mBaseAdapter = baseAdapter;

        // Only a whole-data change of the base adapter is forwarded, and it refreshes every row
        // here.
        mBaseAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        });
    }

    public static class SectionViewHolder extends RecyclerView.ViewHolder {

        public TextView title;

        public SectionViewHolder(View view, int textResourceId) {
            super(view);
            title = view.findViewById(textResourceId);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int typeView) {
        if (typeView == SECTION_TYPE) {
            final View view = mLayoutInflater.inflate(mSectionResourceId, parent, false);
            return new SectionViewHolder(view, mTextResourceId);
        } else {
            // Subtracts the 1 that getItemViewType added, giving the base adapter its own type
            // back.
            return mBaseAdapter.onCreateViewHolder(parent, typeView - 1);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder sectionViewHolder, int position) {
        if (isSectionHeaderPosition(position)) {
            ((SectionViewHolder) sectionViewHolder).title.setText(mSections.get(position).title);
        } else {
            // Header rows are removed from the position before the base adapter sees it: with
            // headers at rows 0 and 4, row 5 binds base item 3.
            mBaseAdapter.onBindViewHolder(sectionViewHolder, sectionedPositionToPosition(position));
        }
    }

    @Override
    public int getItemViewType(int position) {
        return isSectionHeaderPosition(position)
                ? SECTION_TYPE
                : mBaseAdapter.getItemViewType(sectionedPositionToPosition(position)) + 1;
    }

    public static class Section {
        /**
         * firstPosition is the base index that the header goes before; setSections fills in
         * sectionedPosition.
         */
        int firstPosition;
        int sectionedPosition;
        CharSequence title;

        public Section(int firstPosition, CharSequence title) {
            this.firstPosition = firstPosition;
            this.title = title;
        }
    }

    /**
     * Sections are sorted by firstPosition; each header shifts the rows after it by one. For
     * example, sections at 0 and 3 put headers at rows 0 and 4.
     */
    public void setSections(Section[] sections) {
        // Drops old headers so that repeated calls do not stack up sections.
        mSections.clear();

        // The caller's array is sorted in place.
        Arrays.sort(sections, new Comparator<Section>() {
            @Override
            public int compare(Section o, Section o1) {
                return o.firstPosition - o1.firstPosition;
            }
        });

        // offset counts the headers already placed, so each header lands one row further down than
        // its base index. Two sections with the same firstPosition become consecutive headers:
        // both at 2 land at rows 2 and 3.
        int offset = 0;
        for (Section section : sections) {
            section.sectionedPosition = section.firstPosition + offset;
            // append suits keys that arrive in ascending order, and it keeps valueAt(i) sorted for
            // sectionedPositionToPosition.
            mSections.append(section.sectionedPosition, section);
            ++offset;
        }

        notifyDataSetChanged();
    }

    /**
     * Subtracts the headers at or before the given row: with headers at 0 and 4, row 3 becomes
     * base item 2 and row 6 becomes base item 4.
     */
    private int sectionedPositionToPosition(int sectionedPosition) {
        int offset = 0;
        for (int i = 0; i < mSections.size(); i++) {
            // Sections are walked in ascending row order, so the first header past the row ends
            // the count.
            if (mSections.valueAt(i).sectionedPosition > sectionedPosition) {
                break;
            }
            --offset;
        }
        return sectionedPosition + offset;
    }

    private boolean isSectionHeaderPosition(int position) {
        // A row is a header exactly when mSections has that row as a key.
        return mSections.get(position) != null;
    }

    @Override
    public int getItemCount() {
        // Each section adds one row, so 5 base items with 2 sections give 7 rows.
        return mBaseAdapter.getItemCount() + mSections.size();
    }
}
