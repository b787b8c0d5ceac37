// Stands in for IndexableRecyclerView's IndexableLayout: entities grouped under their index letters in a RecyclerView, with a side index bar.
package me.yokeyword.indexablerv;

import android.content.Context;
import android.graphics.Color;
import android.icu.text.Transliterator;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class IndexableLayout extends FrameLayout {
    private static final int TITLE = Integer.MAX_VALUE;
    private static final int CONTENT = Integer.MAX_VALUE - 1;
    private static final int MODE_ALL_LETTERS = 1;
    private static Transliterator pinyin;
    private final RecyclerView recyclerView;
    private final LinearLayout indexBar;
    private final List<Row> rows = new ArrayList<>();
    private final List<Integer> indexPositions = new ArrayList<>();
    private final List<IndexableHeaderAdapter> headers = new ArrayList<>();
    private IndexableAdapter adapter;
    private LinearLayoutManager layoutManager;
    private TextView overlay;
    private int compareMode;

    public IndexableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        recyclerView.setAdapter(new Rows());
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indexBar = new LinearLayout(context);
        indexBar.setOrientation(LinearLayout.VERTICAL);
        indexBar.setOnTouchListener((v, e) -> {
            int count = indexPositions.size();
            int i = Math.max(0, Math.min(count - 1, (int) (e.getY() * count / v.getHeight())));
            if (count > 0 && layoutManager != null) {
                layoutManager.scrollToPositionWithOffset(indexPositions.get(i), 0);
            }
            if (overlay != null && count > 0) {
                overlay.setText(((TextView) indexBar.getChildAt(i)).getText());
                boolean up = e.getActionMasked() == MotionEvent.ACTION_UP || e.getActionMasked() == MotionEvent.ACTION_CANCEL;
                overlay.setVisibility(up ? GONE : VISIBLE);
            }
            return true;
        });
        addView(indexBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.END | Gravity.CENTER_VERTICAL));
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setAdapter(IndexableAdapter adapter) {
        this.adapter = adapter;
        adapter.layout = this;
        refresh();
    }

    public void addHeaderAdapter(IndexableHeaderAdapter adapter) {
        headers.add(adapter);
        refresh();
    }

    public void setCompareMode(int mode) {
        compareMode = mode;
        refresh();
    }

    public void setOverlayStyle_Center() {
        if (overlay == null) {
            int size = (int) (80 * getResources().getDisplayMetrics().density);
            overlay = new TextView(getContext());
            overlay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 36);
            overlay.setTextColor(Color.WHITE);
            overlay.setBackgroundColor(0xAA333333);
            overlay.setGravity(Gravity.CENTER);
            overlay.setVisibility(GONE);
            addView(overlay, new LayoutParams(size, size, Gravity.CENTER));
        }
    }

    void refresh() {
        rows.clear();
        indexPositions.clear();
        indexBar.removeAllViews();
        for (IndexableHeaderAdapter<?> header : headers) {
            addIndex(header.index);
            if (header.indexTitle != null) {
                rows.add(new Row(TITLE, header.indexTitle, -1, null));
            }
            for (Object data : header.datas) {
                rows.add(new Row(header.getItemViewType(), data, -1, header));
            }
        }
        List<?> datas = adapter == null ? null : adapter.datas;
        if (datas != null) {
            String[] pinyins = new String[datas.size()];
            String[] indexes = new String[datas.size()];
            List<Integer> order = new ArrayList<>();
            for (int i = 0; i < datas.size(); i++) {
                IndexableEntity entity = (IndexableEntity) datas.get(i);
                String name = entity.getFieldIndexBy();
                pinyins[i] = toPinyin(name);
                char first = pinyins[i].isEmpty() ? '#' : Character.toUpperCase(pinyins[i].charAt(0));
                indexes[i] = first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#";
                entity.setFieldIndexBy(name);
                entity.setFieldPinyinIndexBy(pinyins[i]);
                order.add(i);
            }
            Collections.sort(order, (a, b) -> {
                int c = Boolean.compare("#".equals(indexes[a]), "#".equals(indexes[b]));
                if (c == 0) {
                    c = indexes[a].compareTo(indexes[b]);
                }
                if (c == 0 && compareMode == MODE_ALL_LETTERS) {
                    c = pinyins[a].compareToIgnoreCase(pinyins[b]);
                }
                return c;
            });
            String last = null;
            for (int i : order) {
                if (!indexes[i].equals(last)) {
                    last = indexes[i];
                    addIndex(last);
                    rows.add(new Row(TITLE, last, -1, null));
                }
                rows.add(new Row(CONTENT, datas.get(i), i, null));
            }
        }
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    private void addIndex(String index) {
        indexPositions.add(rows.size());
        TextView letter = new TextView(getContext());
        letter.setText(index);
        letter.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        letter.setTextColor(Color.DKGRAY);
        letter.setGravity(Gravity.CENTER);
        letter.setPadding(16, 2, 16, 2);
        indexBar.addView(letter);
    }

    private static String toPinyin(String name) {
        // Below API 29, names are indexed as they are, so a name with no leading A–Z letter, such
        // as a Chinese one, falls under "#". The library converts names with its pinyin helper on
        // every version.
        if (Build.VERSION.SDK_INT < 29) {
            return name;
        }
        if (pinyin == null) {
            pinyin = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        }
        return pinyin.transliterate(name).replace(" ", "");
    }

    private static class Row {
        final int type;
        final Object data;
        final int originalPosition;
        final IndexableHeaderAdapter header;

        Row(int type, Object data, int originalPosition, IndexableHeaderAdapter header) {
            this.type = type;
            this.data = data;
            this.originalPosition = originalPosition;
            this.header = header;
        }
    }

    private class Rows extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemViewType(int position) {
            return rows.get(position).type;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TITLE) {
                return adapter.onCreateTitleViewHolder(parent);
            }
            for (IndexableHeaderAdapter header : headers) {
                if (header.getItemViewType() == viewType) {
                    return header.onCreateContentViewHolder(parent);
                }
            }
            final RecyclerView.ViewHolder holder = adapter.onCreateContentViewHolder(parent);
            holder.itemView.setOnClickListener(v -> {
                int position = holder.getAdapterPosition();
                if (adapter.contentClickListener != null && position != RecyclerView.NO_POSITION) {
                    Row row = rows.get(position);
                    adapter.contentClickListener.onItemClick(v, row.originalPosition, position, row.data);
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Row row = rows.get(position);
            if (row.type == TITLE) {
                adapter.onBindTitleViewHolder(holder, (String) row.data);
            } else if (row.header != null) {
                row.header.onBindContentViewHolder(holder, row.data);
            } else {
                adapter.onBindContentViewHolder(holder, (IndexableEntity) row.data);
            }
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    }
}
