package helpers

/**
 * The helper the test solutions repository keeps for its solution screens; it holds no state of
 * its own.
 */
class SolutionsHelper
