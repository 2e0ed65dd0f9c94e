/*
 * Picks one biography entry to present, favouring the least viewed. Execute resolves five
 * variables by the names given in the parameters and finds the smallest view count in the count
 * list. It chooses at random among the entries sharing that minimum, increments that entry's count
 * and writes the updated list back. The description and image at the chosen index are then copied
 * into the single description and image variables. The description, image and count lists are
 * treated as parallel lists indexed by the same position.
 */
package icml.actions;

import haxe.ds.StringMap;
import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.root.Array;
import haxe.root.Std;

import icml.Action;
import icml.Player;
import icml.Scene;
import icml.Variable;

import observer.VariableManager;

import tools.RandomNumberGenerator;

public class NeuroCareGetBiographyImage extends Action {

    /**
     * The three list variables hold parallel entries; the count list holds view counts as numeric
     * strings.
     */
    public Variable biographyDescriptionsVariable;
    public Variable biographyImagesVariable;
    public Variable biographyCountsVariable;

    /**
     * Output variables that receive the chosen entry's description and image.
     */
    public Variable descriptionVariable;
    public Variable imageVariable;

    public NeuroCareGetBiographyImage(EmptyObject empty) {
        super(EmptyObject.EMPTY);
    }

    public NeuroCareGetBiographyImage(String name, String target, StringMap<String> parameters) {
        super(EmptyObject.EMPTY);
        __hx_ctor_icml_actions_NeuroCareGetBiographyImage(this, name, target, parameters);
    }

    public static void __hx_ctor_icml_actions_NeuroCareGetBiographyImage(NeuroCareGetBiographyImage self,
            String name, String target, StringMap<String> parameters) {
        Action.__hx_ctor_icml_Action(self, name, target, parameters);
    }

    public static Object __hx_createEmpty() {
        return new NeuroCareGetBiographyImage(EmptyObject.EMPTY);
    }

    public static Object __hx_create(Array arr) {
        return new NeuroCareGetBiographyImage(haxe.lang.Runtime.toString(arr.__get(0)),
                haxe.lang.Runtime.toString(arr.__get(1)), (StringMap<String>) arr.__get(2));
    }

    @Override
    public boolean execute(Scene scene, Player player)
    {
        // Each variable is re-resolved only when its parameter names one; an empty or absent name
        // keeps whatever the field held before, which is null on a fresh instance.
        String biographyDescriptionsVariableName = haxe.lang.Runtime.toString(parameters.get("DescriptionListVariable"));
        if (biographyDescriptionsVariableName != null && !haxe.lang.Runtime.valEq(biographyDescriptionsVariableName, "")){
            biographyDescriptionsVariable = VariableManager.instance.GetVariable(biographyDescriptionsVariableName);
        }
        String biographyImagesVariableName = haxe.lang.Runtime.toString(parameters.get("ImageListVariable"));
        if (biographyImagesVariableName != null && !haxe.lang.Runtime.valEq(biographyImagesVariableName, "")){
            biographyImagesVariable = VariableManager.instance.GetVariable(biographyImagesVariableName);
        }
        String biographyCountsVariableName = haxe.lang.Runtime.toString(parameters.get("CountListVariable"));
        if (biographyCountsVariableName != null && !haxe.lang.Runtime.valEq(biographyCountsVariableName, "")){
            biographyCountsVariable = VariableManager.instance.GetVariable(biographyCountsVariableName);
        }

        String descriptionVariableName = haxe.lang.Runtime.toString(parameters.get("DescriptionVariable"));
        if (descriptionVariableName != null && !haxe.lang.Runtime.valEq(descriptionVariableName, "")){
            descriptionVariable = VariableManager.instance.GetVariable(descriptionVariableName);
        }
        String imageVariableName = haxe.lang.Runtime.toString(parameters.get("ImageVariable"));
        if (imageVariableName != null && !haxe.lang.Runtime.valEq(imageVariableName, "")){
            imageVariable = VariableManager.instance.GetVariable(imageVariableName);
        }

        // With an empty count list both outputs are cleared to empty strings and no other variable
        // changes.
        Array<String> counts = (Array<String>) biographyCountsVariable.GetValue();
        if(counts.length == 0){
            descriptionVariable.SetValue("");
            imageVariable.SetValue("");
        }else{
            // Starts above any expected count, so the first parsed value becomes the minimum;
            // counts ["3","1","1"] give min 1.
            int min = 999999999;
            for(int i = 0; i < counts.length; i++){
                Object num = Std.parseInt(counts.__get(i));
                if(haxe.lang.Runtime.compare(num, min) < 0){
                    min = haxe.lang.Runtime.toInt(num);
                }
            }
            // Collects every position holding the minimum; for ["3","1","1"] that is [1, 2], and
            // the random pick chooses among them.
            Array<Object> minIndices = new Array<>();
            for(int i = 0; i < counts.length; i++){
                Object num = Std.parseInt(counts.__get(i));
                if(haxe.lang.Runtime.eq(num, min)){
                    minIndices.push(i);
                }
            }
            
            // pick one of the least viewed entries at random
            int index = haxe.lang.Runtime.toInt(minIndices.__get(RandomNumberGenerator.instance.getMax(minIndices.length-1)));

            // The count list is rebuilt as newline-separated text with only the chosen index
            // incremented: choosing index 2 from ["3","1","1"] yields "3\n1\n2".
            String newcounts = "";

            for(int i = 0; i < counts.length; i++){
                if(i == index){
                    // Parses the chosen count, adds one and formats it back to text; the other
                    // entries are copied unchanged as stored.
                    newcounts += Std.string(Integer.valueOf(haxe.lang.Runtime.toInt(
                            haxe.lang.Runtime.plus(Std.parseInt(counts.__get(i)), Integer.valueOf(1))))) + "\n";
                }else{ 
                    newcounts += counts.__get(i) + "\n";
                }
            }
            // one count per line, without a trailing line break that would add an empty entry
            biographyCountsVariable.SetValue(newcounts.substring(0, newcounts.length() - 1));

            // Descriptions and images are indexed with the same position as the counts, so each of
            // these lists must have at least as many entries as the count list.
            Array<String> descriptions = (Array<String>) biographyDescriptionsVariable.GetValue();
            Array<String> images = (Array<String>) biographyImagesVariable.GetValue();
            descriptionVariable.SetValue(descriptions.__get(index));
            imageVariable.SetValue(images.__get(index));
        }

        // Returns false in both branches.
        return false;
    }

    /**
     * Reports completion in every case, since all the work happens inside execute.
     */
    public boolean isFinished() {
        return true;
    }

    @Override
    public Object __hx_setField(String field, Object value, boolean handleProperties) {
        boolean executeDefault = true;
        // Reflective setter for the five variable fields; the value is cast to Variable, and other
        // names go to Action.
        switch (field) {
            case "biographyCountsVariable":
                biographyCountsVariable = (Variable) value;
                return value;
            case "biographyDescriptionsVariable":
                biographyDescriptionsVariable = (Variable) value;
                return value;
            case "imageVariable":
                imageVariable = (Variable) value;
                return value;
            case "biographyImagesVariable":
                biographyImagesVariable = (Variable) value;
                return value;
            case "descriptionVariable":
                descriptionVariable = (Variable) value;
                return value;
            default:
                break;
        }
        if (!executeDefault) {
            throw null;
        }
        value = super.__hx_setField(field, value, handleProperties);
        return value;
    }

    @Override
    public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
        boolean executeDefault = true;
        // IsFinished and execute come back as bound closures, the variable fields as their current
        // values.
        switch (field) {
            case "isFinished":
                return new Closure(this, "isFinished");
            case "execute":
                return new Closure(this, "execute");
            case "biographyCountsVariable":
                return biographyCountsVariable;
            case "biographyDescriptionsVariable":
                return biographyDescriptionsVariable;
            case "imageVariable":
                return imageVariable;
            case "biographyImagesVariable":
                return biographyImagesVariable;
            case "descriptionVariable":
                return descriptionVariable;
            default:
                break;
        }
        if (!executeDefault) {
            throw null;
        }
        return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
    }

    @Override
    public Object __hx_invokeField(String field, Array dynargs) {
        boolean executeDefault = true;
        // IsFinished is called directly; execute takes two parameters and is dispatched through
        // the runtime's generic slowCallField with the dynamic argument array.
        switch (field) {
            case "isFinished":
                return isFinished();
            case "execute":
                return haxe.lang.Runtime.slowCallField(this, field, dynargs);
            default:
                break;
        }
        if (!executeDefault) {
            throw null;
        }
        return super.__hx_invokeField(field, dynargs);
    }

    @Override
    public void __hx_getFields(Array<String> baseArr) {
        // Adds this class's field names ahead of Action's.
        baseArr.push("imageVariable");
        baseArr.push("descriptionVariable");
        baseArr.push("biographyCountsVariable");
        baseArr.push("biographyImagesVariable");
        baseArr.push("biographyDescriptionsVariable");
        super.__hx_getFields(baseArr);
    }
}
