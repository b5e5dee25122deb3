// 替身：hendraanggrian socialview 库（任何仓库都不提供）的 SocialEditText：可开关 @提及 与 #话题，getMentions 取出文中的 @名字。
package com.hendraanggrian.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SocialEditText extends AppCompatEditText {
    private static final Pattern MENTION = Pattern.compile("@([^\\s@#]+)");
    private boolean mentionEnabled;
    private boolean hashtagEnabled;

    public SocialEditText(Context context) {
        super(context);
    }

    public SocialEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isMentionEnabled() {
        return mentionEnabled;
    }

    public void setMentionEnabled(boolean enabled) {
        mentionEnabled = enabled;
    }

    public boolean isHashtagEnabled() {
        return hashtagEnabled;
    }

    public void setHashtagEnabled(boolean enabled) {
        // The flag is only stored, and mentionEnabled only gates getMentions; the text is never
        // colored, unlike the library view, which highlights mentions and hashtags.
        hashtagEnabled = enabled;
    }

    public List<String> getMentions() {
        List<String> list = new ArrayList<>();
        if (!mentionEnabled || getText() == null) return list;
        Matcher m = MENTION.matcher(getText());
        while (m.find()) list.add(m.group(1));
        return list;
    }
}
