/*
 * Pairs an int id with vote text; implementing Serializable lets an instance go through Java
 * serialization as is.
 */
package cn.alvarel.alvarel2b.model;

import java.io.Serializable;

public class VoteSelectorModel implements Serializable{

    private int id;
    String voteContent;

    public int getId() {
        return id;
    }

    public String getVoteContent() {
        return voteContent;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setVoteContent(String voteContent) {
        this.voteContent = voteContent;
    }
}
