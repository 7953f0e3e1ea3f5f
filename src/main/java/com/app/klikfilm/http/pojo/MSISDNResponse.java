/*
 * Membership reply whose derived state comes from membership and note. getMembership lowercases
 * membership or falls back to ServiceFactory.MEMBER_NONE. For any other value, isMember and
 * isExpire are exact opposites, decided by whether note is non-empty. For example, a null
 * membership gives MEMBER_NONE, and both checks return false.
 */
package com.app.klikfilm.http.pojo;

import com.app.klikfilm.http.ServiceFactory;

public class MSISDNResponse extends AbResponse {
    public MembershipData data;

    /**
     * Builds a reply in code; uid and telco are not passed and stay null.
     */
    public MSISDNResponse(String membership, String note) {
        data = new MembershipData();
        data.membership = membership;
        data.note = note;
    }

    public String getMembership() {
        if (data != null && data.membership != null) {
            return data.membership.toLowerCase();
        } else {
            return ServiceFactory.MEMBER_NONE;
        }
    }

    public boolean isExpire() {
        String membershipExpired = getMembership();
        // getMembership returns MEMBER_NONE whenever data is null, so reaching the note check
        // below means data is set.
        if (ServiceFactory.MEMBER_NONE.equals(membershipExpired))
            return false;
        else
            return data.note == null || data.note.length() == 0;
    }

    public boolean isMember() {
        String member = getMembership();
        if (ServiceFactory.MEMBER_NONE.equals(member))
            return false;
        else
            return data.note != null && data.note.length() != 0;
    }

    public String getUid() {
        return data != null ? data.uid : null;
    }

    public static class MembershipData {
        public String membership;
        public String note;
        public String uid;
        public String telco;
    }
}
