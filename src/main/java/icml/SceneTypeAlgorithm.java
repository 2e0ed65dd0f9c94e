/*
 * Nine named algorithm choices, including Random and several NeuroCare selection variants.
 */
package icml;

public enum SceneTypeAlgorithm
{
    NGLOB,
    MathTaskSelection,
    Random,
    NeuroCareTaskSelection,
    NeuroCareFeedbackSelection,
    NeuroCareDifficultySelection,
    NeuroCareStepSelection,
    NeuroCareTheorySelection,
    NeuroCareSuggestionSelection;
    
    
}
