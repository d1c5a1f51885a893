package unnamed;

import org.xmlpull.v1.XmlPullParser;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Adds the title of each version and of each of its lines to the list. */
public final class ChangelogCallback implements Function1 {
    public final List list;
    public final byte kind;

    public ChangelogCallback(List list, byte kind) {
        this.list = list;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object parser) {
        // A tag without a title attribute gives null here and adds nothing.
        String title = ((XmlPullParser) parser).getAttributeValue(null, "title");
        if (title != null) list.add(title);
        return Unit.INSTANCE;
    }
}
