/*
 * Holds two titled lists of name/description options shown by QuestionBinder under its flow and
 * question radio buttons. The class has only getters and declares no constructor or setter, so
 * nothing in it assigns the fields.
 */
package com.cytavel.evehicle.business.productdetail.item;

import java.util.List;

public class QuestionItem {

    private String flowTitle;

    private String questionTitle;

    /**
     * Options listed while the flow radio is checked.
     */
    private List<QuestionOption> flowItems;

    /**
     * Options listed while the question radio is checked.
     */
    private List<QuestionOption> questionItems;

    public String getFlowTitle() {
        return this.flowTitle;
    }

    public String getQuestionTitle() {
        return this.questionTitle;
    }

    public List<QuestionOption> getFlowItems() {
        return this.flowItems;
    }

    public List<QuestionOption> getQuestionItems() {
        return this.questionItems;
    }

    /**
     * One option row with a name and a description, exposed through getters only.
     */
    public static class QuestionOption {

        private String name;

        private String description;


        public String getName() {
            return this.name;
        }

        public String getDescription() {
            return this.description;
        }


    }
}
