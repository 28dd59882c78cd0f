/*
 * Stores the logged-in user's token, profile fields, VIP end and sign-in flag as one object that
 * is kept as JSON and rebuilt from it. Fields here shape that stored JSON, and a field absent from
 * a stored copy comes back null or false when rebuilt.
 */
package com.cyratia.media.net.bean;

/**
 * 登录用户 (以 JSON 存在 "userInfonew" 下)
 */
public class UserInfo {
    private String token;
    private String nickname;
    private String avatar;
    private String phone;
    private String email;
    private String invite;
    /**
     * Kept as text, so any date comparison must parse it first.
     */
    private String vip_end;
    /**
     * A primitive, so it reads false when unset rather than null.
     */
    private boolean mission_sign_in;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getInvite() {
        return invite;
    }

    public void setInvite(String invite) {
        this.invite = invite;
    }

    public String getVip_end() {
        return vip_end;
    }

    public void setVip_end(String vip_end) {
        this.vip_end = vip_end;
    }

    public boolean isMission_sign_in() {
        return mission_sign_in;
    }

    public void setMission_sign_in(boolean mission_sign_in) {
        this.mission_sign_in = mission_sign_in;
    }
}
