package section;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * A row of the browse history list: a header whose data is its title, or a record.
 */
public class BrowseSection implements SectionEntity {

    private final boolean header;

    private final Object data;

    public BrowseSection(boolean header, Object data) {
        this.header = header;
        this.data = data;
    }

    @Override
    public boolean isHeader() {
        return header;
    }

    public Object getData() {
        return data;
    }
}
