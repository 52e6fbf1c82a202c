/*
 * Pairs one answer string with a selected flag that starts false and changes only through
 * setIsSelect.
 */
package cn.alvarel.alvarel2b.model;

public class RightAnswerModel {
    private String answer;
    private boolean isSelect;

    public String getAnswer() {
        return answer;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setIsSelect(boolean select) {
        isSelect = select;
    }
}
