// Stand-in for the short-video SDK: which comments the players show.
package com.draralio.sdk.ui.configs;

public class CommentConfig {
    public static class CommentType {
        public static final int SHOW_COMMENT_ALL = 0;
    }
}
