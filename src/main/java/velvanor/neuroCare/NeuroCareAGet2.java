/*
 * Runs a timed catching game inside the rectangle given by _x, _y, _width and _height. Trees stand
 * in a row. Scheduled tasks release fruit, two kinds of leaf and animals per tree. update moves
 * them and counts those that are missed, mouseDown counts catches, and render draws the scene back
 * to front. All settings come from named string properties, which propertiesCheck requires up
 * front. init must run before start: start reads lastImageNums and trees, which createTrees fills,
 * and it pushes into taskIds. dispose cancels every task id kept in taskIds and bigTaskIds.
 */
package velvanor.neuroCare;

import haxe.Serializer;
import haxe.Unserializer;
import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.lang.HaxeException;
import haxe.lang.Runtime;
import haxe.lang.StringExt;
import haxe.root.Array;
import haxe.root.Font;
import haxe.root.Loader;
import haxe.root.Std;
import haxe.root.StringTools;
import haxe.root.Type;

import icml.Icml;
import icml.Interval;
import icml.Player;
import icml.Property;
import icml.Stimulus;
import icml.prototypes.StageElementPrototype;

import kha.FontStyle;
import kha.Image;
import kha.Scheduler;
import kha.Sound;
import kha._Color.Color_Impl_;
import kha.graphics2.Graphics;

import observer.EventManager;

import talriVio.StoryPlayEvent;

import tools.RandomNumberGenerator;

public class NeuroCareAGet2 extends NeuroCareGameTimed {
    /**
     * Builds an instance without running the setup body, so every field of this class keeps its
     * Java default; __hx_createEmpty uses this path.
     */
    public NeuroCareAGet2(EmptyObject empty) {
        super(EmptyObject.EMPTY);
    }

    /**
     * The base is built empty first, then the static constructor body does the real setup with the
     * prototype.
     */
    public NeuroCareAGet2( StageElementPrototype prototype) {
        super(EmptyObject.EMPTY);
        __hx_ctor_velvanor_neuroCare_NeuroCareAGet2(this, prototype);
    }

    /**
     * showMistakes is set to false ahead of the base constructor body, so it already holds false
     * while that body runs.
     */
    public static void __hx_ctor_velvanor_neuroCare_NeuroCareAGet2(NeuroCareAGet2 me, StageElementPrototype prototype) {
        me.showMistakes = false;
        NeuroCareGameTimed.__hx_ctor_velvanor_neuroCare_NeuroCareGameTimed(me, prototype);
    }

    public static Object __hx_createEmpty() {
        return new NeuroCareAGet2(EmptyObject.EMPTY);
    }

    /**
     * Reflective factory that expects the prototype at index 0 of arr.
     */
    public static Object __hx_create(Array arr) {
        return new NeuroCareAGet2((StageElementPrototype) arr.__get(0));
    }

    /**
     * Returns the name field inherited from the base element.
     */
    @Override
    public String getName() { return name; }
    /**
     * The score is the mistake counter wrong; correct does not enter it.
     */
    @Override
    public double getScore() { return wrong; }

    /**
     * Gates the red "Fehler" text in render, together with wrongMessageCount.
     */
    public boolean showMistakes = false;
    /**
     * Loaded from the Font property in init; render reads its font and size, and uses stringWidth
     * and getHeight to centre the error text.
     */
    public Font font;
    /**
     * Remaining update calls for which the error text may show: error sets it to 100 and update
     * lowers it by one while running.
     */
    public int wrongMessageCount;
    /**
     * Counts caught fruit, collected animals and clicks on leaves whose correct flag is false.
     */
    public int correct;
    /**
     * Mistake count; only error adds to it.
     */
    public int wrong;

    /**
     * Items currently on screen. update drops those that leave the stage, mouseDown drops caught
     * ones, and render draws them in index order.
     */
    public Array<Leaf> leafs;
    public Array<Fruit> fruits;
    public Array<Tree> trees;
    public Array<Animal> animals;
    /**
     * One tree image number per tree position, stored by position; createTrees fills it and both
     * createTree and startTree read it.
     */
    public Array<Object> lastImageNums;

    /**
     * Ids of the per-tree spawn tasks pushed by startTree; dispose cancels them.
     */
    public Array<Object> taskIds;
    /**
     * Ids of the two time tasks added in init; dispose cancels them.
     */
    public Array<Object> bigTaskIds;

    /**
     * Parses the Font property as fields split on "#": field 0 is skipped, field 1 is the family
     * and field 2 the size. Any later fields set bold, italic or underline, matched
     * case-insensitively; other words are ignored. For example "x#Liberation Sans#12,5#Bold" gives
     * 12.5 bold. A null value, or no property at all, gives Liberation Sans 14 plain.
     */
    public Font getFont() {
        Font font = null;
        if (properties.exists("Font")) {
            String fontStr = ((Property)properties.get("Font")).getValue();
            String name = "Liberation Sans";
            double size = 14;
            boolean isBold = false;
            boolean isItalic = false;
            boolean isUnderlined = false;
            if (fontStr != null) {
                Array<String> parameter = StringExt.split(fontStr, "#");
                name = parameter.__get(1);
                // Commas become dots before parsing, so "12,5" reads as 12.5.
                size = Std.parseFloat(StringTools.replace((parameter.__get(2)), ",", "."));
                // Fields from index 3 on are style words; with fewer than four fields every flag
                // stays false.
                if (parameter.length > 3) {
                    int _g1 = 3;
                    int _g = parameter.length;
                    while (_g1 < _g) {
                        int i = _g1++;
                        if (haxe.lang.Runtime.valEq((parameter.__get(i).toLowerCase()), "bold")) isBold = true;
                        else if (haxe.lang.Runtime.valEq((parameter.__get(i).toLowerCase()), "italic")) isItalic = true;
                        else if (haxe.lang.Runtime.valEq((parameter.__get(i).toLowerCase()), "underline")) isUnderlined = true;
                    }
                }
            }
            font = Loader.the.loadFont(name, new FontStyle(isBold, isItalic, isUnderlined), size);
        }
        else font = Loader.the.loadFont("Liberation Sans", new FontStyle(false, false, false), 14);
        return font;
    }

    /**
     * Turns backslashes into slashes and cuts the name at the last dot, so "sounds\err.wav"
     * reaches getSound as "sounds/err".
     */
    public Sound getErrorSound() {
        String file =  StringTools.replace(((Property)properties.get("Error Sound")).getValue(), "\\" ,"/");
        Loader loader = Loader.the;
        // The test looks for any dot, but the cut is made at the last one, so "a.b.wav" becomes
        // "a.b".
        int i = StringExt.indexOf(file, ".", null);
        if(i >= 0) file = StringExt.substr(file, 0, StringExt.lastIndexOf(file, ".", null));
        return loader.getSound(file);
    }

    /**
     * Looks up the stimulus named by the Game Solved property in the global stimulus table; finish
     * triggers it.
     */
    public Stimulus getStimulus() {
        String stimulusName = ((Property)properties.get("Game Solved")).getValue();
        return (Stimulus) Icml.instance.stimuli.get(stimulusName);
    }

    /**
     * init splits the game time into get()+1 equal slices using this value.
     */
    public Interval getTreeChanges() {
       return new Interval(Runtime.toString(((Property)properties.get("TreeChanges")).getValue()));
    }

    /**
     * Number of animal spawns per tree; startTree schedules none when get() is zero or less.
     */
    public Interval getAnimalCount() {
        return new Interval(Runtime.toString(((Property)properties.get("Animal Count")).getValue()));
    }

    public double getFallSpeed() {
        return Std.parseFloat(((Property)properties.get("FallSpeed")).getValue());
    }

    /**
     * NormalTrees plus FruitTrees gives the number of tree positions used by createTrees,
     * createTree and start.
     */
    public int getNormalTrees() {
        return Runtime.toInt(Std.parseInt(((Property)properties.get("NormalTrees")).getValue()));
    }

    public int getFruitTrees() {
        return Runtime.toInt(Std.parseInt(((Property)properties.get("FruitTrees")).getValue()));
    }

    /**
     * Number of Animal<n> image properties, counted from 1. A value above zero also shows the nest
     * button and enables clicks on it.
     */
    public int getAnimalAmount() {
        return Runtime.toInt(Std.parseInt(((Property)properties.get("Animal Amount")).getValue()));
    }

    /**
     * Keys count from 1, so number 2 reads "Animal2"; backslashes become slashes before the loader
     * lookup.
     */
    public Image getAnimalImage(int number) {
        String file =  StringTools.replace(((Property)properties.get("Animal"+number)).getValue(), "\\" ,"/");
        return Loader.the.getImage(file);
    }

    /**
     * Number of image sets; createTrees draws each tree's number from 1 up to this value.
     */
    public int getTreeAmount() {
        return Runtime.toInt(Std.parseInt(((Property)properties.get("Tree Amount")).getValue()));
    }

    /**
     * Fruit, tree and leaf images share the number chosen for a tree in lastImageNums, so number 3
     * reads "Fruit Image3", "Tree Image3" and "Leaf Image3".
     */
    public Image getFruitImage(int number) {
        String file =  StringTools.replace(((Property)properties.get("Fruit Image"+number)).getValue(), "\\" ,"/");
        return Loader.the.getImage(file);
    }

    public Image getTreeImage(int number) {
        String file =  StringTools.replace(((Property)properties.get("Tree Image"+number)).getValue(), "\\" ,"/");
        return Loader.the.getImage(file);
    }

    public Image getLeafImage(int number) {
        String file =  StringTools.replace(((Property)properties.get("Leaf Image"+number)).getValue(), "\\" ,"/");
        return Loader.the.getImage(file);
    }

    /**
     * Number of fruit drops per fruit tree over the game time; startTree casts get() to int.
     */
    public Interval getFruits() {
        return new Interval(Runtime.toString(((Property)properties.get("Fruits")).getValue()));
    }

    /**
     * Number of right-leaf spawns per tree. Their task also receives the tree image number, which
     * the wrong-leaf task does not.
     */
    public Interval getRightLeafs() {
        return new Interval(Runtime.toString(((Property)properties.get("RightLeafs")).getValue()));
    }

    public Interval getWrongLeafs() {
        return new Interval(Runtime.toString(((Property)properties.get("WrongLeafs")).getValue()));
    }

    /**
     * Back layer, drawn over the lower half behind the trees. Ground Front, at 189, is drawn over
     * the lower third on top of all items.
     */
    public Image getBackground1() {
        String file =  StringTools.replace(((Property)properties.get("Ground Back")).getValue(), "\\" ,"/");
        return Loader.the.getImage(file);
    }

    public Image getBackground2() {
        String file =  StringTools.replace(((Property)properties.get("Ground Front")).getValue(), "\\" ,"/");
        return Loader.the.getImage(file);
    }

    /**
     * Basket image; render shows it and mouseDown accepts clicks on it only when FruitTrees is
     * above zero. The nest at 199 follows the same rule with Animal Amount.
     */
    public Image getKorbButton() {
        String file =  StringTools.replace(((Property)properties.get("Fruit Basket")).getValue(), "\\" ,"/");
        return Loader.the.getImage(file);
    }

    public Image getNestButton() {
        String file =  StringTools.replace(((Property)properties.get("Animal Nest")).getValue(), "\\" ,"/");
        return Loader.the.getImage(file);
    }

    /**
     * Only delegates to the base; the counters and item lists of this class are not written here.
     */
    @Override
    public void hxSerialize(Serializer s) {
        super.hxSerialize(s);
    }

    /**
     * Mirrors hxSerialize and reads nothing of this class's own state.
     */
    @Override
    public void hxUnserialize(Unserializer s) {
        super.hxUnserialize(s);
    }


    @Override
    public void init()
    {
        // The base init runs first. Then the counters are reset and fresh id lists are made,
        // before createTrees and the task scheduling below.
        super.init();
        this.font = getFont();
        this.wrongMessageCount = 0;
        this.correct = 0;
        this.wrong = 0;
        // The lists must exist before start pushes spawn ids into taskIds and before the two ids
        // below are stored.
        taskIds = new Array<Object>();
        bigTaskIds = new Array<Object>();

        createTrees();

        // Splits the game time into TreeChanges+1 slices: with a game time of 60 and TreeChanges
        // 2, the repeating task first fires at 20 and then every 20.
        double interval = getTime() / ((getTreeChanges().get()+1.00));
        // The id is kept so dispose can remove this repeating task.
        int id = Scheduler.addTimeTask(new NeuroCareAGet2_init_399__Fun(this), interval, interval, null);
        bigTaskIds.push(id);

        // A one-shot task at the full game time; its id is also kept for dispose.
        double timePassed = getTime();
        id = Scheduler.addTimeTask(new NeuroCareAGet2_init_406__Fun(this), timePassed, null, null);
        bigTaskIds.push(id);
    }

    /**
     * Decides each tree position's kind with the same coin-flip scheme as createTrees, drawn again
     * here, and schedules that position's spawns through startTree.
     */
    @Override
    public void start() {
        super.start();
        int normal = getNormalTrees();
        int fruits = getFruitTrees();
        int count = getNormalTrees() + getFruitTrees();
        for (int pos = 0; pos < count; pos++) {
            // While both kinds remain, a coin flip picks one; once one kind runs out, every
            // remaining position gets the other. With non-negative counts this gives exactly
            // NormalTrees normal and FruitTrees fruit positions. Example: 1 normal and 2 fruit
            // with a first flip of 0 makes position 0 normal and positions 1 and 2 fruit.
            if(normal > 0 && fruits > 0)
            {
                // A result of 0 picks a normal tree; any other value picks a fruit tree.
                int rand = RandomNumberGenerator.instance.getMax(1);
                if(rand == 0)
                {
                    normal--;
                    startTree(pos, false);
                }
                else
                {
                    fruits--;
                    startTree(pos, true);
                }
            }
            else if(normal == 0)
                startTree(pos, true);
            else
                startTree(pos, false);
        }
    }

    /**
     * Removes every scheduled task before the lists are set to null, then releases the references
     * and lets the base dispose.
     */
    @Override
    public void dispose() {
        // The null checks allow dispose to run before init has created the id lists.
        if(taskIds != null)
            for(int k = 0; k < taskIds.length; k++)
                Scheduler.removeTimeTask(Runtime.toInt(taskIds.__get(k)));
        if(bigTaskIds != null)
            for(int k = 0; k < bigTaskIds.length; k++)
                Scheduler.removeTimeTask(Runtime.toInt(bigTaskIds.__get(k)));
        taskIds = null;
        bigTaskIds = null;

        trees = null;
        leafs = null;
        fruits = null;
        animals = null;
        font = null;
        super.dispose();
    }

    /**
     * Fires the Game Solved stimulus for the current player, with this element passed as the
     * second argument.
     */
    @Override
    public void finish() {
        getStimulus().trigger(Player.get_current(), this);
    }


    /**
     * Linear search of lastImageNums; createTrees uses it to keep tree image numbers distinct.
     */
    public boolean containsImage(int imageNum){
        for(int k = 0; k < lastImageNums.length; k++){
            int num = Runtime.toInt(lastImageNums.__get(k));
            if(imageNum == num)return true;
        }
        return false;
    }

    public void createTrees(){
        this.trees = new Array<Tree>();
        this.leafs = new Array<Leaf>();
        this.fruits = new Array<Fruit>();
        this.animals = new Array<Animal>();
        // These locals shadow the fruits field; they only drive the kind split below.
        int normal = getNormalTrees();
        int fruits = getFruitTrees();
        lastImageNums = new Array<Object>();

        // Picks one distinct image number per tree position. Tree Amount must be at least
        // NormalTrees + FruitTrees, because the do/while retries until it finds a number not yet
        // taken.
        int count= 0;
        while(count< (getNormalTrees() + getFruitTrees())){
            count++;
            int num =0;
            do{
                 // Adding 1 shifts the draw so it starts at 1, matching the 1-based keys such as
                 // "Tree Image1".
                 num = RandomNumberGenerator.instance.getMax(getTreeAmount() - 1) + 1;
            }while(containsImage(num));
            lastImageNums.push(num);
        }

        int pos =0;

        // Builds trees in position order, so trees.__get(i) and lastImageNums.__get(i) describe
        // the same position that start and startTree later use.
        for (; pos< getNormalTrees() + getFruitTrees(); pos++) {
            int i = pos;
            if(normal > 0 && fruits > 0)
            {
                int rand = RandomNumberGenerator.instance.getMax(1);
                if(rand == 0)
                {
                    normal--;
                    createTree(i,false);
                }
                else
                {
                    fruits--;
                    createTree(i, true);
                }
            }
            else if(normal == 0)
                createTree(i, true);
            else
                createTree(i, false);

        }
    }

    /**
     * Schedules spawn tasks for the tree at position i: fruit drops only when fruit is true, then
     * right leaves, wrong leaves and, when Animal Count is positive, animals. Every task id goes
     * into taskIds for dispose.
     */
    public void startTree( final int i, final boolean fruit) {
        int num = Runtime.toInt(lastImageNums.__get(i));
        getTreeImage(num);
         Tree tree = this.trees.__get(i);
        if (fruit) {
            int amount = (int) getFruits().get();
            Array<Object> fruit_time_tasks = new Array<Object>();
            // Slot j starts at j*T/amount and is moved by up to half a slot either way. With T =
            // 60 and amount = 3, the slots start at 0, 20 and 40, each moved by at most 10. If
            // getMax(200) yields 0 to 200, the factor (x-100)/100.0 spans -1 to 1.
            double interval = getTime() / amount;
            for(int j = 0; j < amount; ++j)
                fruit_time_tasks.push(j * getTime() / amount + interval / 2 * ((RandomNumberGenerator.instance.getMax(200) - 100) / 100.0));
            for (int k = 0; k < fruit_time_tasks.length; k++) {
                double time = Runtime.toDouble(fruit_time_tasks.__get(k));
                int id = Scheduler.addTimeTask(new NeuroCareAGet2_startTree_238__Fun(tree, num, this), time, null, null);
                this.taskIds.push(id);
            }
        }
        // Right leaves use the same spread over the game time, and their task gets the tree and
        // its image number.
        int amount = (int)getRightLeafs().get();
        Array<Object> tree_right_leafs_time_tasks = new Array<Object>();
        // With amount 0 the double division gives infinity, but the loop adds no times, so nothing
        // is scheduled.
        double interval = getTime()/amount;
        for(int j = 0; j < amount; ++j)
            tree_right_leafs_time_tasks.push(j * getTime() / amount + interval/2 * ((RandomNumberGenerator.instance.getMax(200) - 100)/100.0));
        for(int k = 0; k < tree_right_leafs_time_tasks.length; k++) {
            double time = Runtime.toDouble(tree_right_leafs_time_tasks.__get(k));
            int id = Scheduler.addTimeTask(new NeuroCareAGet2_startTree_259__Fun(tree, num, this), time, null, null);
            this.taskIds.push(id);
        }
        // Wrong leaves reuse the list variable with a fresh array and the same spread; their task
        // gets only the tree and this game.
        amount = (int)getWrongLeafs().get();
        tree_right_leafs_time_tasks = new Array<Object>();
        interval = getTime()/amount;
        for(int j = 0; j < amount; ++j)
            tree_right_leafs_time_tasks.push(j * getTime() / amount + interval/2 * ((RandomNumberGenerator.instance.getMax(200) - 100)/100.0));
        for(int k = 0; k < tree_right_leafs_time_tasks.length; k++) {
            double time = Runtime.toDouble(tree_right_leafs_time_tasks.__get(k));
            int id = Scheduler.addTimeTask(new NeuroCareAGet2_startTree_280__Fun(tree, this), time, null, null);
            this.taskIds.push(id);
        }
        // Animals are scheduled only when the count is positive, so a zero count never reaches the
        // division below.
        if(getAnimalCount().get() > 0) {
            int amount_ = (int)getAnimalCount().get();
            Array<Object> animal_time_tasks = new Array<Object>();
            interval = getTime()/amount_;
            for(int j = 0; j < amount_; ++j)
                animal_time_tasks.push(j * getTime() / amount_ + interval/2 * ((RandomNumberGenerator.instance.getMax(200) - 100)/100.0));
            for(int k = 0; k < animal_time_tasks.length; k++) {
                double time = Runtime.toDouble(animal_time_tasks.__get(k));
                int id = Scheduler.addTimeTask(new NeuroCareAGet2_startTree_306__Fun(tree, this), time, null, null);
                this.taskIds.push(id);
            }
        }
    }

    /**
     * Places tree i at the centre of the i-th of n equal columns. It is a fifth of the width wide
     * and half the height tall, with its top at 20% of the height. With _x 0, width 1000 and 4
     * trees, tree 0 spans x 25 to 225.
     */
    public void createTree( final int i, final boolean fruit) {
        int num = Runtime.toInt(lastImageNums.__get(i));
        Image fruitTreeImage = getTreeImage(num);
        Tree tree = new Tree(_x + (i+0.5) * _width/(getNormalTrees()+getFruitTrees()) - _width/5/2, _y+0.2*_height, _width/5, _height/2, fruitTreeImage);
        trees.push(tree);
    }

    @Override
    public void update() {
        // Nothing moves or counts unless the game is running. Items past the stage bottom are
        // collected first and removed after each scan, so the indexes stay valid while iterating.
        if(isRunning()){
            // Counts the error text down by one per call; render stops showing it at 0.
            if(wrongMessageCount > 0) wrongMessageCount--;
            Array<Leaf> oldLeafs = new Array<>();
            for(int k = 0; k < this.leafs.length; k++) {
                Leaf leaf = this.leafs.__get(k);
                leaf.update();
                // An item leaves once its bottom edge passes the stage bottom at _y+_height.
                if(leaf.y+leaf.h > _y + _height) {
                    oldLeafs.push(leaf);
                    // Only a leaf whose correct flag is false costs a mistake on reaching the
                    // ground; other leaves are dropped without one.
                    if(!leaf.correct)
                        error();
                }
            }
            for(int k = 0; k < oldLeafs.length; k++)
                leafs.remove(oldLeafs.__get(k));

            Array<Fruit> oldfruit = new Array<>();
            for(int k = 0; k < this.fruits.length; k++) {
                Fruit fruit = this.fruits.__get(k);
                fruit.update();
                // Every fruit that reaches the ground costs a mistake.
                if(fruit.y+fruit.h > _y + _height) {
                    oldfruit.push(fruit);
                    error();
                }
            }
            for(int k = 0; k < oldfruit.length; k++)
                fruits.remove(oldfruit.__get(k));

            Array<Animal> oldanimals = new Array<>();
            for(int k = 0; k < this.animals.length; k++) {
                Animal animal = this.animals.__get(k);
                animal.update();
                // An animal still on screen is dropped with a mistake once its count exceeds 120
                // (2*60).
                if(animal.count > 2 * 60) {
                    oldanimals.push(animal);
                    error();
                }
            }
            for(int k = 0; k < oldanimals.length; k++)
                animals.remove(oldanimals.__get(k));
            // The base update runs last, and only while the game is running.
            super.update();
        }
    }

    /**
     * Records one mistake and arms the error text for 100 update calls.
     */
    public void error(){
        this.wrongMessageCount = 100;
        wrong++;
    }

    @Override
    public void mouseDown(Player player, int mouseX, int mouseY){
        // The base handles the click first, whether or not this game is running.
        super.mouseDown(player,mouseX,mouseY);
        if(isRunning()){
            // A hit on the basket collects every fruit currently falling. Each one adds to
            // correct, and the array is replaced rather than cleared. Basket and nest boxes are
            // the ones render draws, centred on a third and two thirds of the width.
            if(getFruitTrees() > 0 && mouseX >= _x + _width/3 - _width/5/2 && mouseY >= _y+_height*4/5 && mouseX <= _x + _width/3+_width/5/2 && mouseY <= _y+_height*4/5+_height/5 && fruits.length > 0)
            {
                // Collecting needs at least one fruit on screen, so clicking an empty basket
                // neither scores nor costs anything.
                correct += fruits.length;
                fruits = new Array<>();
            }
            if(getAnimalAmount() > 0 && mouseX >= _x + 2*_width/3 - _width/5/2 && mouseY >= _y+_height*4/5 && mouseX <= _x + 2*_width/3+_width/5/2 && mouseY <= _y+_height*4/5+_height/5 && animals.length > 0)
            {
                correct += animals.length;
                animals = new Array<>();
            }
            // Clicks below two thirds of the height land on the front ground that render draws
            // there, so they cannot hit a leaf. The basket and nest checks above have already run,
            // so clicks on them still count.
            int i = leafs.length-1;
            if(mouseY > _y + 2*_height/3 )return;
            // Scans from the last leaf, the one render draws on top, and stops at the first hit,
            // so one click takes at most one leaf.
            for( ; i >= 0; i--) {
                Leaf leaf = leafs.__get(i);
                if(mouseX >= leaf.x && mouseX <= leaf.x+leaf.w && mouseY >= leaf.y && mouseY <= leaf.y+leaf.h) {
                    // Clicking a leaf whose correct flag is false scores, and clicking one whose
                    // flag is true is a mistake; this mirrors update, where only the false ones
                    // cost a mistake when missed. Either way the leaf is removed.
                    if(!leaf.correct)
                        correct++;
                    else
                        error();
                    leafs.remove(leaf);
                    break;
                }
            }
        }
    }

    @Override
    public void render(Graphics g) {
        // Draws only while active, back to front: back ground over the lower half, trees, animals,
        // fruit, leaves, then the front ground over the lower third, which hides items below two
        // thirds of the height.
        if (isActive()) {
            g.set_color(Color_Impl_.White);
            g.drawScaledImage(getBackground1(), _x, _y + _height/2, _width, _height/2);
            for(int k = 0; k < trees.length; k++) { Tree tree = trees.__get(k); g.drawScaledImage(tree.image, tree.x, tree.y, tree.w, tree.h); }
            for(int k = 0; k < animals.length; k++) animals.__get(k).draw(g);
            for(int k = 0; k < fruits.length; k++) fruits.__get(k).draw(g);
            for(int k = 0; k < leafs.length; k++) leafs.__get(k).draw(g);
            g.drawScaledImage(getBackground2(), _x, _y + _height*2/3, _width, _height/3);

            if(showMistakes && wrongMessageCount > 0){
                g.set_color(Color_Impl_.fromBytes(255, 0, 0, null));
                g.set_font(this.font.font);
                g.set_fontSize(this.font.size);
                // Centres the text horizontally and vertically on y = _y + 3/16 of the height
                // (height/8 + height/16), minus half the font height.
                g.drawString("Fehler", this._x + this._width/2 - this.font.stringWidth("Fehler")/2.0, this._y + this._height/8 + this._height/16 - this.font.getHeight()/2.0);
            }
            // Resets the colour to white before the button images, after the red used for the
            // error text.
            g.set_color(Color_Impl_.White);
            if(getFruitTrees() > 0)
            g.drawScaledImage(getKorbButton(), _x + _width/3 - _width/5/2, _y+_height*4/5,  _width/5, _height/5);
            if(getAnimalAmount() > 0)
            g.drawScaledImage(getNestButton(),_x + 2*_width/3 - _width/5/2, _y+_height*4/5, _width/5, _height/5);
            // The base draws last, on top of the buttons.
            super.render(g);
        }
    }

    @Override
    public void propertiesCheck() {
        // Required properties are checked one at a time after the base check. The first missing
        // one is announced as a PropertyError event and then thrown, so later checks do not run.
        super.propertiesCheck();
        if (!properties.exists("Game Solved")) {
            EventManager.instance.notify(StoryPlayEvent.PropertyError, "Missing 'Game Solved' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
            throw HaxeException.wrap("Missing 'Game Solved' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
        }
        if (!properties.exists("NormalTrees")) {
            EventManager.instance.notify(StoryPlayEvent.PropertyError, "Missing 'NormalTrees' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
            throw HaxeException.wrap("Missing 'NormalTrees' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
        }
        if (!properties.exists("FruitTrees")) {
            EventManager.instance.notify(StoryPlayEvent.PropertyError, "Missing 'FruitTrees' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
            throw HaxeException.wrap("Missing 'FruitTrees' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
        }
        if (!properties.exists("Tree Amount")) {
            EventManager.instance.notify(StoryPlayEvent.PropertyError, "Missing 'Tree Amount' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
            throw HaxeException.wrap("Missing 'Tree Amount' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
        }
        if (!properties.exists("FallSpeed")) {
            EventManager.instance.notify(StoryPlayEvent.PropertyError, "Missing 'FallSpeed' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
            throw HaxeException.wrap("Missing 'FallSpeed' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
        }
        if (!properties.exists("Fruits")) {
            EventManager.instance.notify(StoryPlayEvent.PropertyError, "Missing 'Fruits' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
            throw HaxeException.wrap("Missing 'Fruits' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
        }
        if (!properties.exists("RightLeafs")) {
            EventManager.instance.notify(StoryPlayEvent.PropertyError, "Missing 'RightLeafs' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
            throw HaxeException.wrap("Missing 'RightLeafs' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
        }
        if (!properties.exists("WrongLeafs")) {
            EventManager.instance.notify(StoryPlayEvent.PropertyError, "Missing 'WrongLeafs' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
            throw HaxeException.wrap("Missing 'WrongLeafs' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
        }
        if (!properties.exists("Animal Count")) {
            EventManager.instance.notify(StoryPlayEvent.PropertyError, "Missing 'Animal Count' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
            throw HaxeException.wrap("Missing 'Animal Count' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
        }
        if (!properties.exists("Animal Amount")) {
            EventManager.instance.notify(StoryPlayEvent.PropertyError, "Missing 'Animal Amount' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
            throw HaxeException.wrap("Missing 'Animal Amount' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
        }
        if (!properties.exists("TreeChanges")) {
            EventManager.instance.notify(StoryPlayEvent.PropertyError, "Missing 'TreeChanges' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
            throw HaxeException.wrap("Missing 'TreeChanges' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
        }
        if (!properties.exists("Ground Back")) {
            EventManager.instance.notify(StoryPlayEvent.PropertyError, "Missing 'Ground Back' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
            throw HaxeException.wrap("Missing 'Ground Back' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
        }
        if (!properties.exists("Ground Front")) {
            EventManager.instance.notify(StoryPlayEvent.PropertyError, "Missing 'Ground Front' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
            throw HaxeException.wrap("Missing 'Ground Front' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
        }
        if (!properties.exists("Fruit Basket")) {
            EventManager.instance.notify(StoryPlayEvent.PropertyError, "Missing 'Fruit Basket' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
            throw HaxeException.wrap("Missing 'Fruit Basket' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
        }
        if (!properties.exists("Animal Nest")) {
            EventManager.instance.notify(StoryPlayEvent.PropertyError, "Missing 'Animal Nest' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
            throw HaxeException.wrap("Missing 'Animal Nest' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
        }
        if (!properties.exists("Error Sound")) {
            EventManager.instance.notify(StoryPlayEvent.PropertyError, "Missing 'Error Sound' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
            throw HaxeException.wrap("Missing 'Error Sound' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
        }
        if (!properties.exists("Font")) {
            EventManager.instance.notify(StoryPlayEvent.PropertyError, "Missing 'Font' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
            throw HaxeException.wrap("Missing 'Font' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
        }
        // For each n from 1 to Tree Amount, "Fruit Image n", "Tree Image n" and "Leaf Image n"
        // must exist; Tree Amount 2 needs six keys, and 0 or less needs none.
        int treeAmount = Runtime.toInt(Std.parseInt(((Property)properties.get("Tree Amount")).getValue()));
        ((Property)properties.get("NormalTrees")).getValue();
        ((Property)properties.get("FruitTrees")).getValue();
        String test;
        int _g1 = 1;
        int _g = treeAmount + 1;
        while(_g1 < _g) {
            int i = _g1++;
            test = "Fruit Image" + i;
            if (!properties.exists(test)) {
                EventManager.instance.notify(StoryPlayEvent.PropertyError, "Missing '" + test + "' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
                throw HaxeException.wrap("Missing '" + test + "' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
            }
            test = "Tree Image" + i;
            if (!properties.exists(test)) {
                EventManager.instance.notify(StoryPlayEvent.PropertyError, "Missing '" + test + "' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
                throw HaxeException.wrap("Missing '" + test + "' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
            }
            test = "Leaf Image" + i;
            if (!properties.exists(test)) {
                EventManager.instance.notify(StoryPlayEvent.PropertyError, "Missing '" + test + "' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
                throw HaxeException.wrap("Missing '" + test + "' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
            }
        }
        // "Animal1" up to "Animal<Animal Amount>" must exist; a non-positive amount needs none.
        int animalAmount = Runtime.toInt(Std.parseInt(((Property)properties.get("Animal Amount")).getValue()));
        _g1 = 1;
        _g = animalAmount + 1;
        while(_g1 < _g) {
            int i = _g1++;
            test = "Animal" + i;
            if (!properties.exists(test)) {
                EventManager.instance.notify(StoryPlayEvent.PropertyError, "Missing '" + test + "' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
                throw HaxeException.wrap("Missing '" + test + "' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
            }
        }
    }

    @Override
    public double __hx_setField_f(String field, double value, boolean handleProperties) {
        boolean executeDefault = true;
        switch (field) {
            case "wrongMessageCount":
                wrongMessageCount = (int) value;
                return value;
            case "wrong":
                wrong = (int) value;
                return value;
            case "correct":
                correct = (int) value;
                return value;
            default:
                break;
        }
        if (!executeDefault) {
            throw null;
        }
        value = super.__hx_setField_f(field, value, handleProperties);
        return value;
    }

    @Override
    public Object __hx_setField(String field, Object value, boolean handleProperties) {
        boolean executeDefault = true;
        switch (field) {
            case "showMistakes":
                showMistakes = Runtime.toBool(value);
                return value;
            case "taskIds":
                taskIds = (Array) value;
                return value;
            case "wrongMessageCount":
                wrongMessageCount = Runtime.toInt(value);
                return value;
            case "fruits":
                fruits = (Array) value;
                return value;
            case "animals":
                animals = (Array) value;
                return value;
            case "font":
                font = (Font) value;
                return value;
            case "leafs":
                leafs = (Array) value;
                return value;
            case "trees":
                trees = (Array) value;
                return value;
            case "wrong":
                wrong = Runtime.toInt(value);
                return value;
            case "bigTaskIds":
                bigTaskIds = (Array) value;
                return value;
            case "correct":
                correct = Runtime.toInt(value);
                return value;
            case "lastImageNums":
                lastImageNums = (Array) value;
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
        switch (field) {
            case "startTree":
                return new Closure(this, "startTree");
            case "showMistakes":
                return showMistakes;
            case "containsImage":
                return new Closure(this, "containsImage");
            case "getRightLeafs":
                return new Closure(this, "getRightLeafs");
            case "taskIds":
                return taskIds;
            case "propertiesCheck":
                return new Closure(this, "propertiesCheck");
            case "wrongMessageCount":
                return wrongMessageCount;
            case "finish":
                return new Closure(this, "finish");
            case "fruits":
                return fruits;
            case "getAnimalAmount":
                return new Closure(this, "getAnimalAmount");
            case "hxUnserialize":
                return new Closure(this, "hxUnserialize");
            case "render":
                return new Closure(this, "render");
            case "getNormalTrees":
                return new Closure(this, "getNormalTrees");
            case "animals":
                return animals;
            case "update":
                return new Closure(this, "update");
            case "getStimulus":
                return new Closure(this, "getStimulus");
            case "createTrees":
                return new Closure(this, "createTrees");
            case "getTreeAmount":
                return new Closure(this, "getTreeAmount");
            case "getFont":
                return new Closure(this, "getFont");
            case "getName":
                return new Closure(this, "getName");
            case "getWrongLeafs":
                return new Closure(this, "getWrongLeafs");
            case "getTreeImage":
                return new Closure(this, "getTreeImage");
            case "font":
                return font;
            case "init":
                return new Closure(this, "init");
            case "error":
                return new Closure(this, "error");
            case "leafs":
                return leafs;
            case "start":
                return new Closure(this, "start");
            case "trees":
                return trees;
            case "wrong":
                return wrong;
            case "getAnimalCount":
                return new Closure(this, "getAnimalCount");
            case "getAnimalImage":
                return new Closure(this, "getAnimalImage");
            case "getFruits":
                return new Closure(this, "getFruits");
            case "mouseDown":
                return new Closure(this, "mouseDown");
            case "getTreeChanges":
                return new Closure(this, "getTreeChanges");
            case "bigTaskIds":
                return bigTaskIds;
            case "correct":
                return correct;
            case "getBackground1":
                return new Closure(this, "getBackground1");
            case "getBackground2":
                return new Closure(this, "getBackground2");
            case "getFruitImage":
                return new Closure(this, "getFruitImage");
            case "getFruitTrees":
                return new Closure(this, "getFruitTrees");
            case "getLeafImage":
                return new Closure(this, "getLeafImage");
            case "getKorbButton":
                return new Closure(this, "getKorbButton");
            case "getErrorSound":
                return new Closure(this, "getErrorSound");
            case "createTree":
                return new Closure(this, "createTree");
            case "hxSerialize":
                return new Closure(this, "hxSerialize");
            case "lastImageNums":
                return lastImageNums;
            case "dispose":
                return new Closure(this, "dispose");
            case "getScore":
                return new Closure(this, "getScore");
            case "getFallSpeed":
                return new Closure(this, "getFallSpeed");
            case "getNestButton":
                return new Closure(this, "getNestButton");
            default:
                break;
        }
        if (!executeDefault) {
            throw null;
        }
        return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
    }

    @Override
    public double __hx_getField_f(String field, boolean throwErrors, boolean handleProperties) {
        boolean executeDefault = true;
        switch (field) {
            case "wrongMessageCount":
                return wrongMessageCount;
            case "wrong":
                return wrong;
            case "correct":
                return correct;
            default:
                break;
        }
        if (!executeDefault) {
            throw null;
        }
        return super.__hx_getField_f(field, throwErrors, handleProperties);
    }

    @Override
    public Object __hx_invokeField(String field, Array dynargs) {
        // Dispatches on field.hashCode() and confirms with equals, since different names can share
        // a hash. Methods that return a value return it at once. Void methods clear
        // executeDefault, so null is returned instead of falling through to the base.
        int hash = field.hashCode();
        boolean executeDefault = true;
        switch (hash) {
            case -2129286368:
                if (field.equals("startTree")) {
                    executeDefault = false;
                    startTree(Runtime.toInt(dynargs.__get(0)), Runtime.toBool(dynargs.__get(1)));
                }
                break;
            case -1964360068:
                if (field.equals("containsImage")) {
                    return containsImage(Runtime.toInt(dynargs.__get(0)));
                }
                break;
            case -1703394289:
                if (field.equals("getRightLeafs")) {
                    return getRightLeafs();
                }
                break;
            case -1517637739:
            case -1274442605:
            case -976255689:
            case -934592106:
            case -838846263:
            case -75308287:
            case 3237136:
            case 109757538:
            case 585890535:
            case 1419324336:
            case 1671767583:
            case 1965090012:
                // overridden methods are dispatched through the runtime
                if (hash == 585890535 && field.equals("mouseDown")
                        || hash == -838846263 && field.equals("update")
                        || hash == -934592106 && field.equals("render")
                        || hash == -976255689 && field.equals("hxUnserialize")
                        || hash == 1419324336 && field.equals("hxSerialize")
                        || hash == 1965090012 && field.equals("getScore")
                        || hash == -75308287 && field.equals("getName")
                        || hash == 1671767583 && field.equals("dispose")
                        || hash == 3237136 && field.equals("init")
                        || hash == -1274442605 && field.equals("finish")
                        || hash == 109757538 && field.equals("start") || field.equals("propertiesCheck")) {
                    return Runtime.slowCallField(this, field, dynargs);
                }
                break;
            case -1151602710:
                if (field.equals("getAnimalAmount")) {
                    return getAnimalAmount();
                }
                break;
            case -911633736:
                if (field.equals("getNormalTrees")) {
                    return getNormalTrees();
                }
                break;
            case -675811920:
                if (field.equals("getStimulus")) {
                    return getStimulus();
                }
                break;
            case -503796487:
                if (field.equals("createTrees")) {
                    executeDefault = false;
                    createTrees();
                }
                break;
            case -171132532:
                if (field.equals("getTreeAmount")) {
                    return getTreeAmount();
                }
                break;
            case -75533115:
                if (field.equals("getFont")) {
                    return getFont();
                }
                break;
            case -57726178:
                if (field.equals("getWrongLeafs")) {
                    return getWrongLeafs();
                }
                break;
            case 1853863:
                if (field.equals("getTreeImage")) {
                    return getTreeImage(Runtime.toInt(dynargs.__get(0)));
                }
                break;
            case 96784904:
                if (field.equals("error")) {
                    executeDefault = false;
                    error();
                }
                break;
            case 241858365:
                if (field.equals("getAnimalCount")) {
                    return getAnimalCount();
                }
                break;
            case 247320457:
                if (field.equals("getAnimalImage")) {
                    return getAnimalImage(Runtime.toInt(dynargs.__get(0)));
                }
                break;
            case 430092757:
                if (field.equals("getFruits")) {
                    return getFruits();
                }
                break;
            case 608575503:
                if (field.equals("getTreeChanges")) {
                    return getTreeChanges();
                }
                break;
            case 1011390349:
                if (field.equals("getBackground1")) {
                    return getBackground1();
                }
                break;
            case 1011390350:
                if (field.equals("getBackground2")) {
                    return getBackground2();
                }
                break;
            case 1082059165:
                if (field.equals("getFruitImage")) {
                    return getFruitImage(Runtime.toInt(dynargs.__get(0)));
                }
                break;
            case 1092370647:
                if (field.equals("getFruitTrees")) {
                    return getFruitTrees();
                }
                break;
            case 1168471527:
                if (field.equals("getLeafImage")) {
                    return getLeafImage(Runtime.toInt(dynargs.__get(0)));
                }
                break;
            case 1280237276:
                if (field.equals("getKorbButton")) {
                    return getKorbButton();
                }
                break;
            case 1327219677:
                if (field.equals("getErrorSound")) {
                    return getErrorSound();
                }
                break;
            case 1369221818:
                if (field.equals("createTree")) {
                    executeDefault = false;
                    createTree(Runtime.toInt(dynargs.__get(0)), Runtime.toBool(dynargs.__get(1)));
                }
                break;
            case 2100698838:
                if (field.equals("getFallSpeed")) {
                    return getFallSpeed();
                }
                break;
            case 2123379616:
                if (field.equals("getNestButton")) {
                    return getNestButton();
                }
                break;
            default:
                break;
        }
        // Names not matched above, or matched by hash but not by name, go to the base.
        return executeDefault ? super.__hx_invokeField(field, dynargs) : null;
    }

    @Override
    public void __hx_getFields(Array<String> baseArr) {
        // Adds this class's instance field names, then lets the base append its own.
        baseArr.push("lastImageNums");
        baseArr.push("showMistakes");
        baseArr.push("font");
        baseArr.push("wrongMessageCount");
        baseArr.push("wrong");
        baseArr.push("correct");
        baseArr.push("bigTaskIds");
        baseArr.push("taskIds");
        baseArr.push("animals");
        baseArr.push("fruits");
        baseArr.push("leafs");
        baseArr.push("trees");
        super.__hx_getFields(baseArr);
    }

}
