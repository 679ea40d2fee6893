/*
 * Holds one doubt-list row as plain mutable state: each getter returns and each setter stores its
 * value exactly as given, with no checks, copies or defaults beyond Java's own. The only derived
 * value is the share link, which reads the id field, so setId must run before getShareableLink.
 * Four fields (solved, myDoubt, similarDoubt, moderatorAns) each have two accessor pairs over one
 * field. Boxed fields start as null and primitive ones as false, which decides what a caller must
 * guard against before unboxing.
 */
package com.dornerio.tbapp.models.viewType;

import com.dornerio.tbapp.models.misc.Details;
import com.dornerio.tbapp.models.misc.DoubtTag;
import com.dornerio.tbapp.models.misc.User;
import com.dornerio.tbapp.models.selvoLia.subjectFilter.SubjectFilter;

/**
 * A row of the doubt lists: a doubt, an answer or a comment (type "doubt", "answers", "comment"),
 * with its author, text and images, votes and counts, the student's own answer to it, what the
 * student may do with it (delete, report) and the page it is shown on (pageType).
 */
public class DoubtItemViewType {

    /**
     * A single shared instance of the nested Companion class, created when this class is loaded;
     * Companion declares no members, so the field carries no state.
     */
    public static final Companion Companion = new Companion();

    /**
     * Ids of the row and of what it sits under; all start null, and getShareableLink builds its
     * link from id alone.
     */
    private String id;
    private String type;
    private String entityType;
    private String entityId;
    private String subjectId;
    private String answerId;
    private String commentId;
    private String pageType;
    private String on;
    private String tags;
    private Details details;
    private User user;
    private DoubtTag doubtTag;
    private SubjectFilter subjectFilter;
    /**
     * Counts and flags held as boxed Integer, Boolean and Double start null, not zero or false;
     * assigning a getter's null result to an int or boolean unboxes it and throws
     * NullPointerException, so readers check for null first.
     */
    private Integer upVotes;
    private Integer answersCount;
    private Integer commentsCount;
    private Boolean upvoted;
    private Boolean answered;
    private Boolean addedToMyDoubt;
    private Boolean requiresReview;
    private Boolean bestAnswerExists;
    private Boolean isBestAnswer;
    private Double score;
    /**
     * Primitive flags from here start false and can never be null; their setters take a plain
     * boolean.
     */
    private boolean canBeDeleted;
    private boolean canBeReported;
    private boolean firstElement;
    private boolean lastElement;
    private boolean allCommentsFetched;
    private boolean isFromExamScreen;
    /**
     * The student's own answer is kept in its own fields, apart from details and user, which
     * describe the row itself, so a row can carry both at once.
     */
    private Details myAnswerDetails;
    private User myAnswerUser;
    private Integer myAnswerCount;
    private String myAnswerOn;
    private String myAnswerId;
    private boolean myAnswercanBeReported;
    private boolean myAnswercanBeDeleted;
    /**
     * Read and written through two accessor pairs, getSolved/setSolved and
     * getIsSolved/setIsSolved, so either name sees the other's last write.
     */
    private Boolean solved;
    /**
     * Like solved, myDoubt, similarDoubt and moderatorAns each have a plain pair and an
     * Is-prefixed pair over the same field.
     */
    private boolean myDoubt;
    private boolean similarDoubt;
    private boolean moderatorAns;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getEntityType() {
        return entityType;
    }

    public void setEntityType(String entityType) {
        this.entityType = entityType;
    }

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public String getAnswerId() {
        return answerId;
    }

    public void setAnswerId(String answerId) {
        this.answerId = answerId;
    }

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getPageType() {
        return pageType;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    public String getOn() {
        return on;
    }

    public void setOn(String on) {
        this.on = on;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public Details getDetails() {
        return details;
    }

    public void setDetails(Details details) {
        this.details = details;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public DoubtTag getDoubtTag() {
        return doubtTag;
    }

    public void setDoubtTag(DoubtTag doubtTag) {
        this.doubtTag = doubtTag;
    }

    public SubjectFilter getSubjectFilter() {
        return subjectFilter;
    }

    public void setSubjectFilter(SubjectFilter subjectFilter) {
        this.subjectFilter = subjectFilter;
    }

    public Integer getUpVotes() {
        return upVotes;
    }

    public void setUpVotes(Integer upVotes) {
        this.upVotes = upVotes;
    }

    public Integer getAnswersCount() {
        return answersCount;
    }

    public void setAnswersCount(Integer answersCount) {
        this.answersCount = answersCount;
    }

    public Integer getCommentsCount() {
        return commentsCount;
    }

    public void setCommentsCount(Integer commentsCount) {
        this.commentsCount = commentsCount;
    }

    public Boolean getUpvoted() {
        return upvoted;
    }

    public void setUpvoted(Boolean upvoted) {
        this.upvoted = upvoted;
    }

    public Boolean getAnswered() {
        return answered;
    }

    public void setAnswered(Boolean answered) {
        this.answered = answered;
    }

    public Boolean getAddedToMyDoubt() {
        return addedToMyDoubt;
    }

    public void setAddedToMyDoubt(Boolean addedToMyDoubt) {
        this.addedToMyDoubt = addedToMyDoubt;
    }

    public Boolean getRequiresReview() {
        return requiresReview;
    }

    public void setRequiresReview(Boolean requiresReview) {
        this.requiresReview = requiresReview;
    }

    public Boolean getBestAnswerExists() {
        return bestAnswerExists;
    }

    public void setBestAnswerExists(Boolean bestAnswerExists) {
        this.bestAnswerExists = bestAnswerExists;
    }

    public Boolean getIsBestAnswer() {
        return isBestAnswer;
    }

    public void setIsBestAnswer(Boolean isBestAnswer) {
        this.isBestAnswer = isBestAnswer;
    }

    public Double getScore() {
        return score;
    }

    public void setScore(Double score) {
        this.score = score;
    }

    /**
     * Every boolean getter in this class uses the get prefix, not is, whether or not its name
     * already starts with Is.
     */
    public boolean getCanBeDeleted() {
        return canBeDeleted;
    }

    public void setCanBeDeleted(boolean canBeDeleted) {
        this.canBeDeleted = canBeDeleted;
    }

    public boolean getCanBeReported() {
        return canBeReported;
    }

    public void setCanBeReported(boolean canBeReported) {
        this.canBeReported = canBeReported;
    }

    public boolean getFirstElement() {
        return firstElement;
    }

    public void setFirstElement(boolean firstElement) {
        this.firstElement = firstElement;
    }

    public boolean getLastElement() {
        return lastElement;
    }

    public void setLastElement(boolean lastElement) {
        this.lastElement = lastElement;
    }

    public boolean getAllCommentsFetched() {
        return allCommentsFetched;
    }

    public void setAllCommentsFetched(boolean allCommentsFetched) {
        this.allCommentsFetched = allCommentsFetched;
    }

    public boolean getIsFromExamScreen() {
        return isFromExamScreen;
    }

    public void setIsFromExamScreen(boolean isFromExamScreen) {
        this.isFromExamScreen = isFromExamScreen;
    }

    public Details getMyAnswerDetails() {
        return myAnswerDetails;
    }

    public void setMyAnswerDetails(Details myAnswerDetails) {
        this.myAnswerDetails = myAnswerDetails;
    }

    public User getMyAnswerUser() {
        return myAnswerUser;
    }

    public void setMyAnswerUser(User myAnswerUser) {
        this.myAnswerUser = myAnswerUser;
    }

    public Integer getMyAnswerCount() {
        return myAnswerCount;
    }

    public void setMyAnswerCount(Integer myAnswerCount) {
        this.myAnswerCount = myAnswerCount;
    }

    public String getMyAnswerOn() {
        return myAnswerOn;
    }

    public void setMyAnswerOn(String myAnswerOn) {
        this.myAnswerOn = myAnswerOn;
    }

    public String getMyAnswerId() {
        return myAnswerId;
    }

    public void setMyAnswerId(String myAnswerId) {
        this.myAnswerId = myAnswerId;
    }

    public boolean getMyAnswercanBeReported() {
        return myAnswercanBeReported;
    }

    public void setMyAnswercanBeReported(boolean myAnswercanBeReported) {
        this.myAnswercanBeReported = myAnswercanBeReported;
    }

    public boolean getMyAnswercanBeDeleted() {
        return myAnswercanBeDeleted;
    }

    public void setMyAnswercanBeDeleted(boolean myAnswercanBeDeleted) {
        this.myAnswercanBeDeleted = myAnswercanBeDeleted;
    }

    public Boolean getSolved() {
        return solved;
    }

    public void setSolved(Boolean solved) {
        this.solved = solved;
    }

    /**
     * Same field as getSolved; a value set through setSolved comes back here, and the reverse.
     */
    public Boolean getIsSolved() {
        return solved;
    }

    /**
     * Also changes what getSolved returns; there is no separate isSolved field.
     */
    public void setIsSolved(Boolean solved) {
        this.solved = solved;
    }

    public boolean getMyDoubt() {
        return myDoubt;
    }

    public void setMyDoubt(boolean myDoubt) {
        this.myDoubt = myDoubt;
    }

    /**
     * Returns the one myDoubt field, exactly as getMyDoubt does.
     */
    public boolean getIsMyDoubt() {
        return myDoubt;
    }

    /**
     * Writes the one myDoubt field, so getMyDoubt sees this value too.
     */
    public void setIsMyDoubt(boolean myDoubt) {
        this.myDoubt = myDoubt;
    }

    public boolean getSimilarDoubt() {
        return similarDoubt;
    }

    public void setSimilarDoubt(boolean similarDoubt) {
        this.similarDoubt = similarDoubt;
    }

    /**
     * Returns the one similarDoubt field, exactly as getSimilarDoubt does.
     */
    public boolean getIsSimilarDoubt() {
        return similarDoubt;
    }

    /**
     * Writes the one similarDoubt field, so getSimilarDoubt sees this value too.
     */
    public void setIsSimilarDoubt(boolean similarDoubt) {
        this.similarDoubt = similarDoubt;
    }

    public boolean getModeratorAns() {
        return moderatorAns;
    }

    public void setModeratorAns(boolean moderatorAns) {
        this.moderatorAns = moderatorAns;
    }

    /**
     * Returns the one moderatorAns field, exactly as getModeratorAns does.
     */
    public boolean getIsModeratorAns() {
        return moderatorAns;
    }

    /**
     * Writes the one moderatorAns field, so getModeratorAns sees this value too.
     */
    public void setIsModeratorAns(boolean moderatorAns) {
        this.moderatorAns = moderatorAns;
    }

    /**
     * The link that opens this doubt in the app; from the exam screen it says so, for the
     * analytics of the opened page.
     */
    public String getShareableLink(boolean fromExamScreen) {
        // The id is appended as is; with id null, Java string concatenation writes the text null
        // into the link instead of throwing.
        String link = "https://link.example/SHARE_LINK_ID?$deeplink_path=exampleapp://app/doubts/" + id;
        // Only the exam-screen case gets the source suffix appended at the end: id 42 with
        // fromExamScreen true gives the base link ending in doubts/42 followed by
        // ?source=examScreen, while false leaves it ending at doubts/42.
        return fromExamScreen ? link + "?source=examScreen" : link;
    }

    /**
     * Final with a private constructor, so the Companion field above is the only instance that can
     * exist.
     */
    public static final class Companion {
        private Companion() {
        }
    }
}
