// Stand-in for the Xiaomi push SDK (vendor jar, not served by Maven Central): a push message as the
// receiver gets it (pass-through, or a notification that arrived or was clicked).
package com.xiaomi.mipush.sdk;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class MiPushMessage implements Serializable {
    private String messageId;
    private int passThrough;
    private String content;
    private String alias;
    private String topic;
    private String userAccount;
    private String title;
    private String description;
    private int notifyId;
    private boolean isNotified;
    private HashMap<String, String> extra = new HashMap<>();

    public String getMessageId() { return messageId; }
    public void setMessageId(String messageId) { this.messageId = messageId; }
    /** 1 for a pass-through message, 0 for a notification. */
    public int getPassThrough() { return passThrough; }
    public void setPassThrough(int passThrough) { this.passThrough = passThrough; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getAlias() { return alias; }
    public void setAlias(String alias) { this.alias = alias; }
    public String getTopic() { return topic; }
    public void setTopic(String topic) { this.topic = topic; }
    public String getUserAccount() { return userAccount; }
    public void setUserAccount(String userAccount) { this.userAccount = userAccount; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public int getNotifyId() { return notifyId; }
    public void setNotifyId(int notifyId) { this.notifyId = notifyId; }
    /** Whether the message was shown as a notification. */
    public boolean isNotified() { return isNotified; }
    public void setNotified(boolean notified) { isNotified = notified; }
    public Map<String, String> getExtra() { return extra; }
    public void setExtra(Map<String, String> extra) { this.extra = new HashMap<>(extra); }

    @Override
    public String toString() {
        return "MiPushMessage{messageId=" + messageId + ", passThrough=" + passThrough + ", alias=" + alias
                + ", topic=" + topic + ", userAccount=" + userAccount + ", content=" + content
                + ", description=" + description + ", title=" + title + ", isNotified=" + isNotified
                + ", notifyId=" + notifyId + ", extra=" + extra + "}";
    }
}
