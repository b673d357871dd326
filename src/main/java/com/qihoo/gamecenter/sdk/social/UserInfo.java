/*
 * Plain holder of a social user's id, nickname, avatar URL and description.
 */
package com.qihoo.gamecenter.sdk.social;

public class UserInfo {
    public String userId;
    public String nickName;
    public String avatarUrl;
    public String desc;
}
