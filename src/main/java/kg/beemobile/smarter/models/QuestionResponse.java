package kg.beemobile.smarter.models;

/**
 * Reply to a new question; the app reads nothing from it.
 */
public class QuestionResponse {
}
