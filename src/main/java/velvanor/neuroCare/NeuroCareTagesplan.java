/*
 * Runs a drag-and-drop planning task in which appointment icons are placed into the entries of a
 * time table, and each appointment allows only the entries its schedule string marks with "X".
 * nextRound parses the appointment database, checks the relations between records, builds the
 * table, blocks random entries and picks the round's related pairs and single appointments. init
 * calls nextRound first, and check calls it again after each correct round. The mouse handlers
 * move one dragged appointment at a time and attach it to an entry, and render draws the table,
 * the icons and a timed message box. check grades the placements, updates NeuroCareUser feedback
 * and triggers stimuli until the adaptation round count is reached.
 */
package velvanor.neuroCare;

import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.lang.HaxeException;
import haxe.lang.Runtime;
import haxe.lang.StringExt;
import haxe.root.Array;
import haxe.root.Loader;
import haxe.root.Std;

import icml.Icml;
import icml.Player;
import icml.Property;
import icml.Stimulus;
import icml.prototypes.StageElementPrototype;

import kha._Color.Color_Impl_;
import kha.audio1.Audio;
import kha.graphics2.Graphics;

import velvanor.neuroCare.tagesplan.Appointment;
import velvanor.neuroCare.tagesplan.ChosenAppointment;
import velvanor.neuroCare.tagesplan.DurationOverride;
import velvanor.neuroCare.tagesplan.NeuroCareTagesplanBase;
import velvanor.neuroCare.tagesplan.Schedule;
import velvanor.neuroCare.tagesplan.TableEntry;

import tools.RandomNumberGenerator;

/**
 * Holds the state of one running task: the parsed appointment records, the table entries, the
 * appointments chosen for the current round and the pointer interaction state that the mouse
 * handlers share with render and check.
 */
public class NeuroCareTagesplan extends NeuroCareTagesplanBase {
   /**
    * Lines of the current message, split on "\n" by showError; render draws them only while
    * messageCount is above zero.
    */
   public Array<String> messageLines;
   /**
    * Frames the message stays visible: showError sets it to 300 and update lowers it by one per
    * call while the task runs.
    */
   public int messageCount;
   /**
    * Correctly checked rounds since init; check compares it with getAdaptationRounds to decide
    * between the adaptation stimulus and another round.
    */
   public int rounds;
   /**
    * Outcome of the latest check; nextRound and check both reset it to false before they start.
    */
   public boolean foundError;
   /**
    * Table entries in index order, so entry i matches character i of every schedule string;
    * difficulty 2 builds 14 entries, the other difficulties build 4.
    */
   public Array<TableEntry> entries;
   /**
    * Number of distinct entries nextRound marks as blocked, taken by rounding getBlockedSlots().
    */
   public int blockedSlots;
   /**
    * Number of related pairs in the round; the first pairs * 2 items of appointments are these
    * pairs, each a primary appointment followed by its partner.
    */
   public int pairs;
   /**
    * True while the pointer is inside the next-button rectangle; render uses it to choose the
    * hover image.
    */
   public boolean weiterHover;
   /**
    * Every record parsed from the database, rebuilt on each nextRound; the round's chosen list
    * stores indices into this array.
    */
   public Array<Appointment> allAppointments;
   /**
    * Appointments shown in the current round, in layout order: the pairs first, then the single
    * appointments.
    */
   public Array<ChosenAppointment> appointments;
   /**
    * The appointment currently following the pointer, or null; mouseDown sets it and mouseUp
    * always releases it.
    */
   public ChosenAppointment draggedAppointment;
   /**
    * Appointment whose details were opened by a release near its drop position; the next mouseUp
    * clears its hovered flag and, for one-shot items, marks it as seen.
    */
   public ChosenAppointment hoveredAppointment;

   /**
    * Builds an instance without any field setup; __hx_createEmpty uses it, and the prototype
    * constructor also goes through it before running its own initializer.
    */
   public NeuroCareTagesplan(EmptyObject empty) {
      super(EmptyObject.EMPTY);
   }

   public NeuroCareTagesplan(StageElementPrototype _prototype) {
      super(EmptyObject.EMPTY);
      // Field defaults and base initialization happen here, after the bare super construction, so
      // every field is set before the object is used.
      __hx_ctor_velvanor_neuroCare_NeuroCareTagesplan(this, _prototype);
   }

   /**
    * Assigns the counters and pointer state first and only then hands the prototype to the base
    * initializer; the round data (entries, appointments) stays null until init calls nextRound.
    */
   public static void __hx_ctor_velvanor_neuroCare_NeuroCareTagesplan(NeuroCareTagesplan _hx_this, StageElementPrototype _prototype) {
      _hx_this.rounds = 0;
      _hx_this.foundError = false;
      _hx_this.pairs = 0;
      _hx_this.weiterHover = false;
      _hx_this.draggedAppointment = null;
      _hx_this.hoveredAppointment = null;
      NeuroCareTagesplanBase.__hx_ctor_velvanor_neuroCare_tagesplan_NeuroCareTagesplanBase(_hx_this, _prototype);
   }

   public static Object __hx_createEmpty() {
      return new NeuroCareTagesplan(EmptyObject.EMPTY);
   }

   /**
    * Creation by name: element 0 of the argument array must be the StageElementPrototype,
    * otherwise the cast fails.
    */
   public static Object __hx_create(Array arr) {
      return new NeuroCareTagesplan(((StageElementPrototype)(arr.__get(0)) ));
   }

   /**
    * Linear search by exact name over allAppointments; the first match wins and -1 means no record
    * has that name, which nextRound treats as an unusable partner.
    */
   public int findIndex(String name) {
      {
         int next = 0;
         int count = this.allAppointments.length;
         while (next < count) {
            int i = next++;
            if (Runtime.valEq((((Appointment)(this.allAppointments.__get(i)) )).name,name)) {
               return i;
            }
         }

      }

      return -1;
   }

   /**
    * Compares two positions for a relation code: ">>" needs any later position, "> " exactly the
    * next one, "<<" any earlier one and "< " exactly the previous one. For example, nextIndex 5
    * and topIndex 4 fit ">>" and "> " but fail both "<" codes. Any other code never fits, so a
    * mistyped relation makes every placement wrong.
    */
   public boolean fitsRelationIndices(String relation, int nextIndex, int topIndex) {
      boolean fits;
      if (Runtime.valEq(relation,">>")) {
         fits = nextIndex > topIndex;
      }
      else if (Runtime.valEq(relation,"> ")) {
         fits = nextIndex == (topIndex + 1);
      }
      else if (Runtime.valEq(relation,"<<")) {
         fits = nextIndex < topIndex;
      }
      else if (Runtime.valEq(relation,"< ")) {
         fits = nextIndex == (topIndex - 1);
      }
      else {
         fits = false;
      }
      return fits;
   }

   /**
    * Maps each placement to a position of entry index * 2, plus one when the appointment is the
    * entry's second appointment, so the two appointments sharing an entry stay ordered. For
    * example, the second appointment in entry 3 gets 7 and the first in entry 3 gets 6, so 7
    * against 6 fits ">>" and "> ". Both appointments must already be in an entry, because entry is
    * read without a null test.
    */
   public boolean fitsRelation(String relation, ChosenAppointment nextApp, ChosenAppointment topApp) {
      int nextIndex = nextApp.entry.index * 2;
      if (nextApp == nextApp.entry.secondAppointment) {
         nextIndex++;
      }

      int topIndex = topApp.entry.index * 2;
      if (topApp == topApp.entry.secondAppointment) {
         topIndex++;
      }

      return this.fitsRelationIndices(relation, nextIndex, topIndex);
   }

   @Override
   public void finish() {
      // Finishing stores the adaptation result and fires both the element's own stimulus and the
      // stimulus whose name is the value of the "On Adaptation" property, the same pair of actions
      // check performs when the last adaptation round is passed.
      super.finish();
      NeuroCareUser.get_the().setTagesplanAdaptionResult(this.properties);
      this.getStimulus().trigger(Player.get_current(), this);
      ((Stimulus) Icml.instance.stimuli.get((( (Property)(this.properties.get("On Adaptation")) )).getValue())).trigger(Player.get_current(), this);
   }

   /**
    * Builds a complete round from scratch: it parses and validates the database, lays out and
    * blocks the table entries, then draws the related pairs and the single appointments while
    * keeping each entry within 60 minutes and two appointments. Drawing a single appointment can
    * fail after repeated tries, in which case the whole method is called again and the round
    * restarts from the parse.
    */
   public void nextRound() {
      this.foundError = false;
      this.messageCount = 0;
      this.blockedSlots = (int)Math.round(this.getBlockedSlots().get());
      String adb = this.getDatabaseFile();
      // The database is read as fixed 15-line records: a name line, then three pairs of schedule
      // and description lines (one pair per difficulty 0, 1 and 2), a slot-size line, a relation
      // line, five image lines and one separator line. Any extra or missing line shifts every
      // later field.
      Array<String> lines = StringExt.split(adb, "\n");
      // A static flag, so every ChosenAppointment sees whether any duration override is active,
      // not only the ones of this round.
      ChosenAppointment.durationOverride = this.getDurationOverride() != DurationOverride.None;
      this.allAppointments = new Array<Appointment>();
      int i1 = 0;
      // Each pass consumes exactly one record; the index moves forward before every read, so i1 -
      // 1 is always the line just read.
      while (i1 < lines.length) {
         Appointment app = new Appointment();
         i1++;
         String nm = lines.__get(i1 - 1);
         app.name = nm.trim();
         Array<Array<Schedule>> diff = app.difficulties;
         {
            int level = 0;
            // The three levels become difficulties 0, 1 and 2 in push order, and later code
            // indexes them with getDifficulty().
            while (level < 3) {
               level++;
               Array<Schedule> sch = new Array<Schedule>();
               i1++;
               // Schedules and descriptions are ";"-separated lists that run in parallel: schedule
               // j belongs to description j, which is why their counts must match.
               Array<String> sh = StringExt.split(lines.__get(i1 - 1).trim(), ";");
               i1++;
               String dh = lines.__get(i1 - 1).trim();
               Array<String> dd = StringExt.split(dh, ";");
               if (sh.length != dd.length) {
                  throw HaxeException.wrap(("Number of schedules and descriptions does not match in Tagesplan at line " + (i1 - 1)));
               }
               {
                  int next = 0;
                  int count = sh.length;
                  while (next < count) {
                     int j = next++;
                     Schedule sched = new Schedule();
                     sched.schedule = sh.__get(j).trim();
                     // A schedule may have 1, 4 or 14 characters; 4 and 14 match the entry counts
                     // of the two table layouts, so any other length is rejected before an index
                     // could run past the table.
                     if ((sched.schedule.length() != 1) && (sched.schedule.length() != 4)) {
                        if (sched.schedule.length() != 14) {
                           // i1 - 2 here is the schedule line, one line before the description
                           // line just read.
                           throw HaxeException.wrap(("Invalid schedule length in Tagesplan at line " + (i1 - 2)));
                        }
                     }
                     sched.description = dd.__get(j).trim();
                     sch.push(sched);
                  }

               }

               diff.push(sch);
            }

         }

         i1++;
         String slotlen = lines.__get(i1 - 1).trim();
         Array<String> arr = StringExt.split(slotlen, ";");
         // Without an override the record's own ";"-separated minutes are used, for example
         // "30;60" gives slot sizes 30 and 60; TwoPerSlot forces 30 minutes, and any other
         // override forces a full 60.
         if (this.getDurationOverride() == DurationOverride.None) {
            {
               int next = 0;
               int count = arr.length;
               while (next < count) {
                  int j1 = next++;
                  String x = arr.__get(j1);
                  app.slotSizes.push(Std.parseInt(x));
               }

            }

         }
         else if (this.getDurationOverride() == DurationOverride.TwoPerSlot) {
            app.slotSizes.push(30);
         }
         else {
            app.slotSizes.push(60);
         }

         i1++;
         app.relation = lines.__get(i1 - 1).trim();
         i1++;
         // The five image lines are read in fixed order: big, big hover, small, small hover and
         // small locked.
         String s = lines.__get(i1 - 1).trim();
         app.bigImage = Loader.the.getImage(s);
         i1++;
         String s1 = lines.__get(i1 - 1).trim();
         app.bigImageHover = Loader.the.getImage(s1);
         i1++;
         String s2 = lines.__get(i1 - 1).trim();
         app.smallImage = Loader.the.getImage(s2);
         i1++;
         String s3 = lines.__get(i1 - 1).trim();
         app.smallImageHover = Loader.the.getImage(s3);
         i1++;
         String s4 = lines.__get(i1 - 1).trim();
         app.smallImageLocked = Loader.the.getImage(s4);
         this.allAppointments.push(app);
         // skip the separator line after each entry
         i1++;
      }

      {
         // A second pass checks relations only after every record has been read, because a
         // relation may name a record that appears later in the file.
         Array<Appointment> all = this.allAppointments;
         int next = 0;
         while (next < all.length) {
            Appointment app1 = (all.__get(next));
            ++next;
            // A relation string carries its kind in character 0, a two-character operator in
            // characters 1 and 2 and the partner's name from character 3 on; an empty remainder
            // means the record has no partner.
            String relatedTo = StringExt.substr(app1.relation, 3, null);
            if (!Runtime.valEq(relatedTo,"")) {
               if (Runtime.valEq(relatedTo,app1.name)) {
                  throw HaxeException.wrap(("Self reference to " + relatedTo + " in Tagesplan"));
               }

               // For records with an "R>>" or "R<<" relation, the first description at difficulty
               // 2 must not start with the word these checks test for, or loading fails.
               if (app1.relation.startsWith("R>>") && app1.difficulties.__get(2).__get(0).description.startsWith("Vor")) {
                  throw HaxeException.wrap(("Relation mismatch in " + app1.name));
               }

               if (app1.relation.startsWith("R<<") && app1.difficulties.__get(2).__get(0).description.startsWith("Nach")) {
                  throw HaxeException.wrap(("Relation mismatch in " + app1.name));
               }

               boolean found = false;
               Array<Appointment> others = this.allAppointments;
               int otherNext = 0;
               // Only the first record with the partner's name is examined; the loop breaks after
               // it.
               while (otherNext < others.length) {
                  Appointment rel = (others.__get(otherNext));
                  ++otherNext;
                  if (Runtime.valEq(rel.name,relatedTo)) {
                     found = true;
                     String rel2 = StringExt.substr(rel.relation, 3, null);
                     if (Runtime.valEq(rel2,app1.name)) {
                        // Two records that name each other with the same operator, for example
                        // both ">>", would each demand to come after the other, so such a pair is
                        // rejected.
                        if (Runtime.valEq(StringExt.substr(app1.relation, 1, 2),StringExt.substr(rel.relation, 1, 2))) {
                           throw HaxeException.wrap(("Illogical relation between " + app1.name + " and " + rel.name + " in Tagesplan"));
                        }
                     }
                     break;
                  }
               }

               if (!found) {
                  throw HaxeException.wrap(("Reference " + relatedTo + " from " + app1.name + " not found in Tagesplan"));
               }
            }

         }

      }

      // The blocked background is a static shared by all entries, set before any entry is built.
      TableEntry.blockedImage = this.getBlockedBackground();
      this.entries = new Array<TableEntry>();
      // Difficulty 2 uses two columns of 7 rows each, every row xpixels(632) wide and 168 pixels
      // high, starting at y 228; the left column holds indices 0 to 6 and the right one 7 to 13.
      if (this.getDifficulty() == 2) {
         double w = this.xpixels(632);
         double h = this.ypixels(168);
         int left = 0;
         while (left < 7) {
            int i2 = left++;
            this.entries.push(new TableEntry(i2,this.getHeadString(i2),this.xpixels(150),this.ypixels(228) + (i2 * h),w,h,this.getHeadColor(),this.getHeadFont()));
         }

         int right = 7;
         while (right < 14) {
            int i3 = right++;
            this.entries.push(new TableEntry(i3,this.getHeadString(i3),this.xpixels(934),this.ypixels(228) + ((i3 - 7) * h),w,h,this.getHeadColor(),this.getHeadFont()));
         }

      }
      else {
         double w1 = this.xpixels(482);
         int column = 0;
         while (column < 4) {
            int i4 = column++;
            // The four columns sit side by side, xpixels(482) apart from xpixels(60). A header
            // with a line break starts 20 pixels higher and is 20 pixels taller, so both forms end
            // at y 1050.
            if (StringExt.indexOf(this.getHeadString(i4), "\n", null) >= 0) {
               this.entries.push(new TableEntry(i4,this.getHeadString(i4),this.xpixels(60) + (i4 * w1),this.ypixels(210),w1,this.ypixels(840),this.getHeadColor(),this.getHeadFont()));
            }
            else {
               this.entries.push(new TableEntry(i4,this.getHeadString(i4),this.xpixels(60) + (i4 * w1),this.ypixels(230),w1,this.ypixels(820),this.getHeadColor(),this.getHeadFont()));
            }

         }

      }

      int i5 = 0;
      int max = this.blockedSlots;
      // Each pass redraws until it finds an entry not yet blocked, so exactly blockedSlots
      // distinct entries end up blocked.
      while (i5 < max) {
         ++i5;
         int idx = RandomNumberGenerator.instance.getMax(this.entries.length - 1);
         while ((( (TableEntry)(this.entries.__get(idx)) )).blocked) {
            idx = RandomNumberGenerator.instance.getMax(this.entries.length - 1);
         }

         (( (TableEntry)(this.entries.__get(idx)) )).blocked = true;
      }

      this.pairs = (int)Math.round(this.getAppointmentPairs().get());
      Array<Object> chosen = new Array<Object>();
      this.appointments = new Array<ChosenAppointment>();
      // Per-entry totals of the round: blocked holds the minutes already given to each entry and
      // blockedCount the number of appointments; both have one slot per table entry, 4 or 14.
      Array<Object> blocked = new Array<Object>(new Object[]{0, 0, 0, 0});
      if (this.getDifficulty() == 2) {
         blocked = new Array<Object>(new Object[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0});
      }

      Array<Object> blockedCount = new Array<Object>(new Object[]{0, 0, 0, 0});
      if (this.getDifficulty() == 2) {
         blockedCount = new Array<Object>(new Object[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0});
      }

      // The one-shot budget: while it is positive, appointments get their first schedule instead
      // of a random one and are marked one-shot. A pair uses two units and a single appointment
      // one. For example, 3 makes both items of the first pair one-shot, leaving 1; in the second
      // pair only the partner qualifies (1 > 0 but not 1 > 1), and the budget ends at -1.
      int skip = this.getDetailsOneShot();
      int i6 = 0;
      int max1 = this.pairs;
      while (i6 < max1) {
         ++i6;
         int p = i6 - 1;
         boolean done = false;
         while (!done) {
            // An appointment index is drawn again until it is unused, is not "-" at this
            // difficulty, and is a related ("R") appointment whose partner exists and is not chosen
            // yet. Pairs are taken only from "R" appointments.
            int n = RandomNumberGenerator.instance.getMax(this.allAppointments.length - 1);
            // A rejected draw leaves chosen untouched, so the loop simply draws again until a
            // whole pair is accepted.
            if (chosen.indexOf(n, null) < 0) {
               Appointment a = this.allAppointments.__get(n);
               if (!Runtime.valEq((a.difficulties.__get(this.getDifficulty()).__get(0)).schedule,"-")) {
                  String d = StringExt.charAt(a.relation, 0);
                  if (Runtime.valEq(d,"R")) {
                     String aprel = StringExt.substr(a.relation, 3, null);
                     int aprelIdx = this.findIndex(aprel);
                     if ((aprelIdx >= 0) && (chosen.indexOf(aprelIdx, null) < 0)) {
                        Appointment aprelAp = this.allAppointments.__get(aprelIdx);
                        Schedule tosched = null;
                        // The partner is checked against skip > 0 and the primary against skip >
                        // 1, so an odd budget gives its last unit to a partner.
                        if (skip > 0) {
                           tosched = aprelAp.difficulties.__get(this.getDifficulty()).__get(0);
                        }
                        else {
                           tosched = aprelAp.difficulties.__get(this.getDifficulty()).__get(RandomNumberGenerator.instance.getMax(aprelAp.difficulties.__get(this.getDifficulty()).length - 1));
                        }

                        int toIdx = RandomNumberGenerator.instance.getMax(tosched.schedule.length() - 1);
                        // The partner's target entry must be marked "X" in its schedule and must
                        // not be a blocked entry. After 21 failed draws another appointment is drawn.
                        int toCnt = 0;
                        while (!Runtime.valEq(StringExt.charAt(tosched.schedule, toIdx),"X") || (( (TableEntry)(this.entries.__get(toIdx)) )).blocked) {
                           toIdx = RandomNumberGenerator.instance.getMax(tosched.schedule.length() - 1);
                           ++toCnt;
                           if (toCnt > 20) {
                              break;
                           }
                        }

                        if (toCnt > 20) {
                           continue;
                        }

                        // The primary's operator is read from its own relation, so its entry is
                        // searched relative to the partner's entry, for example "<<" needs an
                        // entry index below toIdx.
                        String rel = StringExt.substr(a.relation, 1, 2);
                        Schedule sched = null;
                        if (skip > 1) {
                           sched = a.difficulties.__get(this.getDifficulty()).__get(0);
                        }
                        else {
                           sched = a.difficulties.__get(this.getDifficulty()).__get(RandomNumberGenerator.instance.getMax(a.difficulties.__get(this.getDifficulty()).length - 1));
                        }

                        int idx1 = RandomNumberGenerator.instance.getMax(sched.schedule.length() - 1);
                        int cnt = 0;
                        boolean blocking = false;
                        while (true) {
                           boolean tmp;
                           // A candidate entry must satisfy the relation with the partner's entry,
                           // must not be blocked and must carry "X" in the primary's schedule;
                           // after 16 failed retries blocking is set and the pair is drawn again.
                           if (this.fitsRelationIndices(rel, idx1, toIdx)) {
                              tmp = (( (TableEntry)(this.entries.__get(idx1)) )).blocked || !Runtime.valEq(StringExt.charAt(sched.schedule, idx1),"X");
                           }
                           else {
                              tmp = true;
                           }

                           if (!tmp) {
                              break;
                           }

                           idx1 = RandomNumberGenerator.instance.getMax(sched.schedule.length() - 1);
                           ++cnt;
                           if (cnt > 15) {
                              blocking = true;
                              break;
                           }
                        }

                        if (!blocking) {
                           // Each appointment gets one minute value drawn from its slot sizes; the
                           // same value later decides in mouseUp whether two appointments fit one
                           // entry.
                           int aprelSlotLen = Runtime.toInt(aprelAp.slotSizes.__get(RandomNumberGenerator.instance.getMax(aprelAp.slotSizes.length - 1)));
                           int nextSlotLen = Runtime.toInt(a.slotSizes.__get(RandomNumberGenerator.instance.getMax(a.slotSizes.length - 1)));
                           int m = Runtime.toInt(blocked.__get(toIdx));
                           int n1 = Runtime.toInt(blocked.__get(idx1));
                           int mc = Runtime.toInt(blockedCount.__get(toIdx));
                           int nc = Runtime.toInt(blockedCount.__get(idx1));
                           m += aprelSlotLen;
                           n1 += nextSlotLen;
                           ++mc;
                           ++nc;
                           // Both entries must stay within 60 minutes and two appointments. For
                           // example, an entry already holding 30 minutes in one appointment
                           // accepts another 30 (60 minutes, two items) but rejects 45 (75
                           // minutes); a third appointment is refused even if its minutes would
                           // fit.
                           if ((m <= 60) && (n1 <= 60)) {
                              if ((mc <= 2) && (nc <= 2)) {
                                 blocked.__set(toIdx, m);
                                 blocked.__set(idx1, n1);
                                 blockedCount.__set(toIdx, mc);
                                 blockedCount.__set(idx1, nc);
                                 // Icon size is the width of the first record's big image, or of
                                 // its small image at difficulty 2, so all icons in the round
                                 // share one size.
                                 int size = this.allAppointments.__get(0).bigImage.get_width();
                                 if (this.getDifficulty() == 2) {
                                    size = this.allAppointments.__get(0).smallImage.get_width();
                                 }

                                 // Icons lie in a centered row with a 20-pixel gap. For example,
                                 // with _x 0, _width 2048, 6 appointments and size 100, the row
                                 // starts at 1024 - 6 * 120 / 2 = 664, so position 2 is at x 904.
                                 // At difficulty 2 the first half of the positions forms a column
                                 // at xpixels(1620) and the rest a second column one icon further
                                 // right.
                                 int ii = p * 2;
                                 double x = (this._x + (this._width / 2.0)) - ((this.getAppointments() * (size + 20)) / 2.0) + ((size + 20) * ii);
                                 double y = (this._y + this._height) - size - (this._height / 10.0);
                                 if (this.getDifficulty() == 2) {
                                    x = this._x + this.xpixels(1620);
                                    if (ii >= (this.getAppointments() / 2.0)) {
                                       x = (this._x + this.xpixels(1640)) + size;
                                    }

                                    y = (this._y + 20.0) + ((size + 20) * ii);
                                    if (ii >= (this.getAppointments() / 2.0)) {
                                       y = (this._y + 20.0) + ((ii - (this.getAppointments() / 2.0)) * (size + 20));
                                    }

                                 }

                                 ChosenAppointment a1 = new ChosenAppointment(x,y,size,this.getTitleColor(),this.getTitleFont());
                                 a1.image = this.getDifficulty() == 2 ? a.smallImage : a.bigImage;
                                 a1.hoverImage = this.getDifficulty() == 2 ? a.smallImageHover : a.bigImageHover;
                                 // The locked image is always the small one, whatever the
                                 // difficulty.
                                 a1.noHoverImage = a.smallImageLocked;
                                 a1.name = a.name;
                                 a1.relation = a.relation;
                                 a1.schedule = sched;
                                 a1.minutes = nextSlotLen;
                                 // oneshot follows the budget rule for the primary (skip > 1),
                                 // while the partner below uses skip > 0.
                                 a1.oneshot = skip > 1;
                                 a1.detailColor = this.getDetailColor();
                                 a1.detailFont = this.getDetailFont();
                                 a1.detailBackground = this.getDetailBackground();
                                 this.appointments.push(a1);
                                 // The primary's index is stored only when the whole pair has been
                                 // accepted, together with the partner's index below.
                                 chosen.push(n);
                                 ii = (p * 2) + 1;
                                 x = (this._x + (this._width / 2.0)) - ((this.getAppointments() * (size + 20)) / 2.0) + ((size + 20) * ii);
                                 y = (this._y + this._height) - size - (this._height / 10.0);
                                 if (this.getDifficulty() == 2) {
                                    x = this._x + this.xpixels(1620);
                                    if (ii >= (this.getAppointments() / 2.0)) {
                                       x = (this._x + this.xpixels(1640)) + size;
                                    }

                                    y = (this._y + 20.0) + ((size + 20) * ii);
                                    if (ii >= (this.getAppointments() / 2.0)) {
                                       y = (this._y + 20.0) + ((ii - (this.getAppointments() / 2.0)) * (size + 20));
                                    }

                                 }

                                 ChosenAppointment a11 = new ChosenAppointment(x,y,size,this.getTitleColor(),this.getTitleFont());
                                 a11.image = this.getDifficulty() == 2 ? aprelAp.smallImage : aprelAp.bigImage;
                                 a11.hoverImage = this.getDifficulty() == 2 ? aprelAp.smallImageHover : aprelAp.bigImageHover;
                                 a11.noHoverImage = aprelAp.smallImageLocked;
                                 a11.name = aprelAp.name;
                                 a11.relation = aprelAp.relation;
                                 a11.schedule = tosched;
                                 a11.minutes = aprelSlotLen;
                                 a11.oneshot = skip > 0;
                                 a11.detailColor = this.getDetailColor();
                                 a11.detailFont = this.getDetailFont();
                                 a11.detailBackground = this.getDetailBackground();
                                 this.appointments.push(a11);
                                 chosen.push(aprelIdx);
                                 done = true;
                                 // A finished pair uses two units of the one-shot budget.
                                 skip -= 2;
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // The remaining positions up to getAppointments() are filled with single appointments,
      // positioned after the pairs by index i8.
      int i7 = this.pairs * 2;
      int max2 = this.getAppointments();
      while (i7 < max2) {
         ++i7;
         int i8 = i7 - 1;
         boolean done1 = false;
         while (!done1) {
            int n2 = RandomNumberGenerator.instance.getMax(this.allAppointments.length - 1);
            // A single appointment must be unused, available at this difficulty and must not be an
            // "R" record, so related records appear only in pairs.
            if (chosen.indexOf(n2, null) >= 0) {
               continue;
            }

            Appointment a2 = this.allAppointments.__get(n2);
            if (Runtime.valEq((a2.difficulties.__get(this.getDifficulty()).__get(0)).schedule,"-")) {
               continue;
            }

            String d1 = StringExt.charAt(a2.relation, 0);
            if (Runtime.valEq(d1,"R")) {
               continue;
            }

            Schedule sched1 = null;
            // The one-shot rule for single appointments is skip > 0, one unit per appointment.
            if (skip > 0) {
               sched1 = a2.difficulties.__get(this.getDifficulty()).__get(0);
            }
            else {
               sched1 = a2.difficulties.__get(this.getDifficulty()).__get(RandomNumberGenerator.instance.getMax(a2.difficulties.__get(this.getDifficulty()).length - 1));
            }

            int idx2 = RandomNumberGenerator.instance.getMax(sched1.schedule.length() - 1);
            int cnt1 = 0;
            while (!Runtime.valEq(StringExt.charAt(sched1.schedule, idx2),"X") || (( (TableEntry)(this.entries.__get(idx2)) )).blocked) {
               idx2 = RandomNumberGenerator.instance.getMax(sched1.schedule.length() - 1);
               ++cnt1;
               // no free slot found, start the round over
               if (cnt1 > 20) {
                  // The restart redraws every part of the round, including the database parse, the
                  // blocked entries and the pairs, and the return leaves the current call without
                  // using its partial state.
                  this.nextRound();
                  return;
               }
            }

            int nextSlotLen1 = Runtime.toInt(a2.slotSizes.__get(RandomNumberGenerator.instance.getMax(a2.slotSizes.length - 1)));
            int n3 = Runtime.toInt(blocked.__get(idx2));
            int nc1 = Runtime.toInt(blockedCount.__get(idx2));
            n3 += nextSlotLen1;
            ++nc1;
            // If the chosen entry has no capacity left, nothing is recorded and the loop draws
            // another appointment.
            if ((n3 <= 60) && (nc1 <= 2)) {
               blocked.__set(idx2, n3);
               blockedCount.__set(idx2, nc1);
               int size1 = this.allAppointments.__get(0).bigImage.get_width();
               if (this.getDifficulty() == 2) {
                  size1 = this.allAppointments.__get(0).smallImage.get_width();
               }

               double x1 = (this._x + (this._width / 2.0)) - ((this.getAppointments() * (size1 + 20)) / 2.0) + ((size1 + 20) * i8);
               double y1 = (this._y + this._height) - size1 - (this._height / 10.0);
               if (this.getDifficulty() == 2) {
                  x1 = this._x + this.xpixels(1620);
                  if (i8 >= (this.getAppointments() / 2.0)) {
                     x1 = (this._x + this.xpixels(1640)) + size1;
                  }

                  y1 = (this._y + 20.0) + ((size1 + 20) * i8);
                  if (i8 >= (this.getAppointments() / 2.0)) {
                     y1 = (this._y + 20.0) + ((i8 - (this.getAppointments() / 2.0)) * (size1 + 20));
                  }

               }

               ChosenAppointment a3 = new ChosenAppointment(x1,y1,size1,this.getTitleColor(),this.getTitleFont());
               a3.image = this.getDifficulty() == 2 ? a2.smallImage : a2.bigImage;
               a3.hoverImage = this.getDifficulty() == 2 ? a2.smallImageHover : a2.bigImageHover;
               a3.noHoverImage = a2.smallImageLocked;
               a3.name = a2.name;
               a3.relation = a2.relation;
               a3.schedule = sched1;
               a3.minutes = nextSlotLen1;
               a3.oneshot = skip > 0;
               a3.detailColor = this.getDetailColor();
               a3.detailFont = this.getDetailFont();
               a3.detailBackground = this.getDetailBackground();
               this.appointments.push(a3);
               chosen.push(n2);
               done1 = true;
               // A single appointment uses one unit of the one-shot budget.
               --skip;
            }
         }

      }

   }

   /**
    * Scales a position given for a 2048-pixel-wide design to the element's real width; for
    * example, with _width 1024, xpixels(150) returns 75.
    */
   public double xpixels(int pixels) {
      return pixels * (this._width / 2048.0);
   }

   /**
    * Vertical positions are used unscaled, so layouts depend on the element's height matching the
    * design.
    */
   public double ypixels(int pixels) {
      return pixels;
   }

   @Override
   public void init() {
      // The user is created before the first round, so later calls to NeuroCareUser.get_the() in
      // check and finish have an object to use.
      super.init();
      NeuroCareUser.create();
      this.rounds = 0;
      this.nextRound();
   }

   @Override
   public void dispose() {
      // The round's collections and pointer references are released before the base class disposes
      // itself.
      this.allAppointments = null;
      this.entries = null;
      this.appointments = null;
      this.hoveredAppointment = null;
      this.draggedAppointment = null;
      super.dispose();
   }

   @Override
   public String getName() {
      return this.name;
   }

   @Override
   public double getScore() {
      // Returns a fixed score of 10 whatever the outcome of the rounds.
      return 10.0;
   }

   /**
    * Gives the header label of table entry pos for the current difficulty: four labels for
    * difficulties 0 and 1, fourteen for difficulty 2. Any position or difficulty outside these
    * returns a fallback label. The difficulty 1 labels contain a line break, which nextRound uses
    * to choose the taller header layout.
    */
   public String getHeadString(int pos) {
      switch(this.getDifficulty()){
      case 0:{
         switch(pos) {
         case 0: {
            return "Vormittags";
         }
         case 1: {
            return "Mittags";
         }
         case 2: {
            return "Nachmittag";
         }
         case 3: {
            return "Abends";
         }
         default: {
            return "Niemals";
         }
      }
         }
      case 1:{
         switch(pos) {
         case 0: {
            return "Vormittags\n(ab 7.00 Uhr)";
         }
         case 1: {
            return "Mittags\n(ab 12.00)";
         }
         case 2: {
            return "Nachmittag\n(ab 14.00)";
         }
         case 3: {
            return "Abends\n(ab 18.00)";
         }
         default: {
            return "Niemals\n(XX.XX - XX.XX)";
         }
      }
         }
      case 2:{
         switch(pos) {
         case 0: {
            return "vor\n8.00";
         }
         case 1: {
            return "08.00";
         }
         case 2: {
            return "09.00";
         }
         case 3: {
            return "10.00";
         }
         case 4: {
            return "11.00";
         }
         case 5: {
            return "12.00";
         }
         case 6: {
            return "13.00";
         }
         case 7: {
            return "14.00";
         }
         case 8: {
            return "15.00";
         }
         case 9: {
            return "16.00";
         }
         case 10: {
            return "17.00";
         }
         case 11: {
            return "18.00";
         }
         case 12: {
            return "19.00";
         }
         case 13: {
            return "20.00\nund später";
         }
         default: {
            return "Niemals";
         }
      }
         }
      default: {
         return "Niemals";
      }
      }
   }

   /**
    * Tests whether a point lies inside the next-button rectangle, edges included, using the base
    * class's position and size getters.
    */
   public boolean hitsWeiter(double x, double y) {
      if ((x >= this.getNextX()) && (x <= (this.getNextX() + this.getNextWidth()))) {
         return (y >= this.getNextY()) && (y <= (this.getNextY() + this.getNextHeight()));
      }
      else {
         return false;
      }
   }

   @Override
   public void render(Graphics g) {
      {
         // Entries are drawn first so that the icons dropped into them appear on top.
         Array<TableEntry> list = this.entries;
         int next = 0;
         while (next < list.length) {
            TableEntry entry = (list.__get(next));
            ++next;
            entry.render(g);
         }

      }

      g.set_color(Color_Impl_.White);
      // The next button uses its hover image while weiterHover is set by mouseMove.
      g.drawScaledImage(this.weiterHover ? this.getNextHover() : this.getNextBackground(), this.getNextX(), this.getNextY(), this.getNextWidth(), this.getNextHeight());
      {
         Array<ChosenAppointment> list = this.appointments;
         int next = 0;
         while (next < list.length) {
            ChosenAppointment a = (list.__get(next));
            ++next;
            // The dragged appointment is skipped here and drawn after the loop, so it is always
            // above every other icon.
            if (a != this.draggedAppointment) {
               a.render(g);
            }

         }

      }

      if (this.draggedAppointment != null) {
         this.draggedAppointment.render(g);
      }

      {
         Array<ChosenAppointment> list = this.appointments;
         int next = 0;
         while (next < list.length) {
            ChosenAppointment a1 = (list.__get(next));
            ++next;
            // Details are drawn after all icons, so an open detail view covers them.
            a1.renderDetails(g, this.getDifficulty());
         }

      }

      if (this.messageCount > 0) {
         g.set_color(Color_Impl_.White);
         // The box is as wide as the widest line in the error font and one font height tall per
         // line, centered horizontally and starting one third down the element.
         double w = 0;
         {
            Array<String> list = this.messageLines;
            int next = 0;
            while (next < list.length) {
               String line = (list.__get(next));
               ++next;
               double width = this.getErrorFont().stringWidth(line);
               if (width > w) {
                  w = width;
               }

            }

         }

         g.fillRect((this._x + (this._width / 2.0)) - (w / 2.0), this._y + (this._height / 3.0), w, this.getErrorFont().getHeight() * this.messageLines.length);
         g.set_color(this.getErrorColor());
         g.set_font(this.getErrorFont().font);
         g.set_fontSize(this.getErrorFont().size);
         int next = 0;
         int count = this.messageLines.length;
         while (next < count) {
            int k = next++;
            g.drawString((this.messageLines.__get(k)),((this._x + (this._width / 2.0)) - (this.getErrorFont().stringWidth((((String)(this.messageLines.__get(k))))) / 2.0)),((this._y + (this._height / 3.0)) + (this.getErrorFont().getHeight() * k)));
         }

      }

      // The base class draws last, above the task's own content.
      super.render(g);
   }

   @Override
   public void update() {
      // Nothing advances while the task is not running, so a visible message keeps its remaining
      // time.
      if (this.isRunning()) {
         if (this.messageCount > 0) {
            --this.messageCount;
         }

         super.update();
      }

   }

   @Override
   public void mouseMove(Player player, int x, int y) {
      super.mouseMove(player, x, y);
      if (this.isRunning()) {
         // The dragged icon keeps the offset between the pointer and its corner that was recorded
         // in mouseDown, so it does not jump to the pointer.
         if (this.draggedAppointment != null) {
            this.draggedAppointment.x = x - this.draggedAppointment.dx;
            this.draggedAppointment.y = y - this.draggedAppointment.dy;
         }

         this.weiterHover = this.hitsWeiter(x, y);
      }

   }

   @Override
   public void mouseDown(Player player, int x, int y) {
      super.mouseDown(player, x, y);
      if (this.isRunning()) {
         // A drag still active from an earlier press is released before a new one can start.
         if (this.draggedAppointment != null) {
            this.draggedAppointment.dragged = false;
            this.draggedAppointment = null;
         }

         {
            Array<ChosenAppointment> list = this.appointments;
            int next = 0;
            // The first appointment in list order that contains the point is grabbed, so where
            // icons overlap the earlier one in the list wins even though the dragged icon is drawn
            // on top.
            while (next < list.length) {
               ChosenAppointment a = (list.__get(next));
               ++next;
               if (a.hits(x, y)) {
                  a.dragged = true;
                  a.dx = x - a.x;
                  a.dy = y - a.y;
                  this.draggedAppointment = a;
                  return;
               }
            }

         }

      }

   }

   /**
    * Returns the entry after e in table order, or null when e is the last entry or not in the
    * table.
    */
   public TableEntry nextEntry(TableEntry e) {
      TableEntry res = null;
      int next = 0;
      int count = this.entries.length;
      while (next < count) {
         int i = next++;
         if (e == this.entries.__get(i)) {
            if ((i + 1) < this.entries.length) {
               res = this.entries.__get(i + 1);
            }

            break;
         }

      }

      return res;
   }

   @Override
   public void mouseUp(Player player, int x, int y) {
      super.mouseUp(player, x, y);
      if (this.isRunning()) {
         // Any release closes the details opened by the previous release; for a one-shot
         // appointment that closing marks it as seen, so its details cannot be opened again.
         if (this.hoveredAppointment != null) {
            this.hoveredAppointment.hovered = false;
            if (this.hoveredAppointment.oneshot) {
               this.hoveredAppointment.wasHovered = true;
            }

            this.hoveredAppointment = null;
         }

         boolean pos = false;
         if (this.draggedAppointment != null) {
            this.draggedAppointment.dragged = false;
            // A release near the icon's drop position opens its details instead of moving it: a
            // seen one-shot shows a silent message, and otherwise the icon becomes the hovered
            // appointment until the next release.
            if (this.draggedAppointment.isNearDrop()) {
               if (this.draggedAppointment.wasHovered) {
                  this.showError("Markierte Zeitfenster können Sie nicht nochmals einsehen.\nVersuchen Sie die Zuordnung aus dem Gedächtnis.", false);
               }
               else {
                  this.draggedAppointment.hovered = true;
               }

               this.draggedAppointment.resetToDrop();
               this.hoveredAppointment = this.draggedAppointment;
               this.draggedAppointment = null;
               return;
            }

            // Before the icon can move, it is detached from its current entry. If it was the
            // entry's first appointment and a second one exists, the second is promoted and moved
            // to the first position, so a filled entry never has only a second appointment.
            if (this.draggedAppointment.entry != null) {
               if (this.draggedAppointment.entry.appointment == this.draggedAppointment) {
                  this.draggedAppointment.entry.appointment = null;
               }

               if (this.draggedAppointment.entry.secondAppointment == this.draggedAppointment) {
                  this.draggedAppointment.entry.secondAppointment = null;
               }

               if (this.draggedAppointment.entry.appointment == null) {
                  if (this.draggedAppointment.entry.secondAppointment != null) {
                     this.draggedAppointment.entry.appointment = this.draggedAppointment.entry.secondAppointment;
                     if (this.draggedAppointment.entry.appointment != null) {
                        if (this.getDifficulty() == 2) {
                           // The first position matches the drop coordinates used below: 234
                           // pixels right and 2 pixels down at difficulty 2, otherwise
                           // horizontally centered and 200 pixels above the entry's center.
                           this.draggedAppointment.entry.appointment.x = this.draggedAppointment.entry.x + 234.0;
                           this.draggedAppointment.entry.appointment.y = this.draggedAppointment.entry.y + 2.0;
                        }
                        else {
                           this.draggedAppointment.entry.appointment.x = (this.draggedAppointment.entry.x + (this.draggedAppointment.entry.width / 2.0)) - (this.draggedAppointment.entry.appointment.size / 2.0);
                           this.draggedAppointment.entry.appointment.y = (this.draggedAppointment.entry.y + (this.draggedAppointment.entry.height / 2.0)) - 200.0;
                        }

                     }

                     this.draggedAppointment.entry.secondAppointment = null;
                  }

               }

               this.draggedAppointment.entry = null;
            }

            {
               Array<TableEntry> list = this.entries;
               int next = 0;
               while (next < list.length) {
                  TableEntry e = (list.__get(next));
                  ++next;
                  // Only the first entry containing the point is handled; every outcome in it ends
                  // the method, so check cannot run on a release that lands in an entry.
                  if (e.hits(x, y)) {
                     pos = true;
                     if (e.blocked) {
                        this.showError("Das Feld ist gesperrt.", null);
                        this.draggedAppointment.reset();
                        this.draggedAppointment = null;
                        return;
                     }

                     // An empty entry accepts only an appointment whose schedule has "X" at that
                     // entry's index; a second appointment is placed below without that test, and
                     // check finds a wrong schedule later.
                     if ((e.appointment == null) && !Runtime.valEq(StringExt.charAt(this.draggedAppointment.schedule.schedule, e.index),"X")) {
                        this.showError("Diese Zuordnung ist falsch. Versuchen Sie es erneut.", null);
                        this.draggedAppointment.reset();
                        this.draggedAppointment = null;
                        return;
                     }

                     if (e.appointment == null) {
                        if (this.getDifficulty() == 2) {
                           this.draggedAppointment.dropTo(e.x + 234.0, e.y + 2.0);
                        }
                        else {
                           this.draggedAppointment.dropTo((e.x + (e.width / 2.0)) - (this.draggedAppointment.size / 2.0), (e.y + (e.height / 2.0)) - 200.0);
                        }

                        this.draggedAppointment.entry = e;
                        e.appointment = this.draggedAppointment;
                        this.draggedAppointment = null;
                        return;
                     }

                     // A second appointment fits only while the two together use at most 60
                     // minutes; for example 30 and 30 share an entry, while 45 and 30 are refused.
                     // It is placed one icon size plus 20 pixels right of the first at difficulty
                     // 2, otherwise the same distance below it.
                     if ((e.secondAppointment == null) && ((e.appointment.minutes + this.draggedAppointment.minutes) <= 60)) {
                        if (this.getDifficulty() == 2) {
                           this.draggedAppointment.dropTo(e.x + 234.0 + this.draggedAppointment.size + 20.0, e.y + 2.0);
                        }
                        else {
                           this.draggedAppointment.dropTo((e.x + (e.width / 2.0)) - (this.draggedAppointment.size / 2.0), ((e.y + (e.height / 2.0)) + this.draggedAppointment.size) + 20.0 - 200.0);
                        }

                        this.draggedAppointment.entry = e;
                        e.secondAppointment = this.draggedAppointment;
                        this.draggedAppointment = null;
                        return;
                     }

                     this.showError("Das Feld ist bereits belegt.", null);
                     this.draggedAppointment.reset();
                     this.draggedAppointment = null;
                     return;
                  }

               }

            }

            // A release outside every entry sends the icon back through reset.
            if (!pos) {
               this.draggedAppointment.reset();
               this.draggedAppointment = null;
            }

         }

         // The next button is tested with the release point, so releasing a drag outside the
         // entries over the button also starts the check.
         if (this.hitsWeiter(x, y)) {
            this.check();
         }

      }

   }

   public void showError(String text, Object sound) {
      // A missing sound argument counts as true, so callers passing null hear the error sound and
      // callers passing false show the message silently.
      boolean _sound = sound == null ? true : Runtime.toBool(sound);
      this.messageLines = StringExt.split(text, "\n");
      // 300 is counted in update calls, so the message lasts 300 running updates.
      this.messageCount = 300;
      if (_sound) {
         Audio.play(this.getErrorSound(), null, null);
      }

   }

   /**
    * Returns 1 when the appointment is in an entry and 0 otherwise; nothing in this class calls it
    * directly.
    */
   public int countEntries(ChosenAppointment app) {
      int res = 0;
      if (app.entry != null) {
         ++res;
      }

      return res;
   }

   /**
    * Grades the round in three passes, each run only when the earlier ones found nothing: every
    * appointment must be in an entry, every entry must carry "X" in that appointment's schedule,
    * and every related appointment must satisfy its relation with its partner. Each failing item
    * shows its pass's message again, so only the last one stays visible.
    */
   public void check() {
      this.foundError = false;
      {
         Array<ChosenAppointment> list = this.appointments;
         int next = 0;
         while (next < list.length) {
            ChosenAppointment i = (list.__get(next));
            ++next;
            if (i.entry == null) {
               this.foundError = true;
               this.showError("Es sind noch nicht alle Termine bearbeitet.\nBitte fahren Sie mit der Aufgabe fort.", false);
            }

         }

      }

      if (!this.foundError) {
         {
            Array<ChosenAppointment> list = this.appointments;
            int next = 0;
            while (next < list.length) {
               ChosenAppointment i1 = (list.__get(next));
               ++next;
               if ((i1.entry != null) && !Runtime.valEq(StringExt.charAt(i1.schedule.schedule, i1.entry.index),"X")) {
                  this.foundError = true;
                  this.showError("Mindestens eine Zuordnung ist fehlerhaft. Korrigieren Sie Ihre Eingaben.\nLegen Sie dazu einzelne Terminsymbole an den Rand zurück und weisen Sie diese erneut zu.", false);
               }

            }

         }

      }

      if (!this.foundError) {
         {
            Array<ChosenAppointment> list = this.appointments;
            int next = 0;
            while (next < list.length) {
               ChosenAppointment i2 = (list.__get(next));
               ++next;
               String kind = StringExt.charAt(i2.relation, 0);
               if (Runtime.valEq(kind,"R")) {
                  String what = StringExt.substr(i2.relation, 3, null);
                  ChosenAppointment other = null;
                  {
                     Array<ChosenAppointment> candidates = this.appointments;
                     int candidateNext = 0;
                     while (candidateNext < candidates.length) {
                        ChosenAppointment it = (candidates.__get(candidateNext));
                        ++candidateNext;
                        // The partner is the first chosen appointment with the name from character
                        // 3 of the relation; if it is not in the round, the relation is not
                        // checked.
                        if (Runtime.valEq(it.name,what)) {
                           other = it;
                           break;
                        }

                     }

                  }

                  String rel = StringExt.substr(i2.relation, 1, 2);
                  // Both appointments are placed at this point, because the first pass stops the
                  // check when any appointment lacks an entry.
                  if ((other != null) && !this.fitsRelation(rel, i2, other)) {
                     this.foundError = true;
                     this.showError("Mindestens eine Zuordnung ist nicht korrekt. Korrigieren Sie Ihre Eingaben.\nLegen Sie dazu einzelne Terminsymbole an den Rand zurück und weisen Sie diese erneut zu.", false);
                  }
               }

            }

         }

      }

      // Every press of the next button that reaches check records exactly one right or wrong
      // result.
      if (this.foundError) {
         NeuroCareUser.get_the().increaseTagesplanFeedbackWrong(this.properties);
      }
      else {
         NeuroCareUser.get_the().increaseTagesplanFeedbackRight(this.properties);
      }

      if (!this.foundError) {
         ++this.rounds;
         NeuroCareUser.get_the().increaseTagesplanFeedbackRounds(this.properties);
         this.getStimulus().trigger(Player.get_current(), this);
         // The round counter must equal the adaptation count exactly; when it does, the adaptation
         // result and stimulus end the task without a new round, and otherwise nextRound builds
         // the next one.
         if (this.rounds == this.getAdaptationRounds()) {
            NeuroCareUser.get_the().setTagesplanAdaptionResult(this.properties);
            ((Stimulus) Icml.instance.stimuli.get((( (Property)(this.properties.get("On Adaptation")) )).getValue())).trigger(Player.get_current(), this);
         }
         else {
            this.nextRound();
         }
      }

   }

   @Override
   public boolean isBelowPoint(int x, int y) {
      // The element claims a point that is inside the next button, even outside its own area, or
      // inside its own rectangle, edges included.
      if (((x >= this.getNextX()) && (x <= (this.getNextX() + this.getNextWidth()))) && ((y >= this.getNextY()) && (y <= (this.getNextY() + this.getNextHeight())))) {
         return true;
      }
      else if (((x >= this._x) && (x <= (this._x + this._width))) && (y >= this._y)) {
         return y <= (this._y + this._height);
      }
      else {
         return false;
      }
   }

   @Override
   public double __hx_setField_f(String field, double value, boolean handleProperties) {
      switch(field) {
      case "messageCount":
         this.messageCount = (int)value;
         return value;
      case "rounds":
         this.rounds = (int)value;
         return value;
      case "pairs":
         this.pairs = (int)value;
         return value;
      case "blockedSlots":
         this.blockedSlots = (int)value;
         return value;
      default:
         break;
      }

      return super.__hx_setField_f(field, value, handleProperties);
   }

   @Override
   public Object __hx_setField(String field, Object value, boolean handleProperties) {
      // Writes a field by name with a runtime conversion, for example Runtime.toInt for counters;
      // names not listed are handled by the base class.
      switch(field) {
      case "weiterHover":
         this.weiterHover = Runtime.toBool(value);
         return value;
      case "allAppointments":
         this.allAppointments = ((Array)(value) );
         return value;
      case "appointments":
         this.appointments = ((Array)(value) );
         return value;
      case "messageCount":
         this.messageCount = Runtime.toInt(value);
         return value;
      case "entries":
         this.entries = ((Array)(value) );
         return value;
      case "foundError":
         this.foundError = Runtime.toBool(value);
         return value;
      case "rounds":
         this.rounds = Runtime.toInt(value);
         return value;
      case "pairs":
         this.pairs = Runtime.toInt(value);
         return value;
      case "blockedSlots":
         this.blockedSlots = Runtime.toInt(value);
         return value;
      case "messageLines":
         this.messageLines = ((Array)(value) );
         return value;
      case "draggedAppointment":
         this.draggedAppointment = ((ChosenAppointment)(value) );
         return value;
      case "hoveredAppointment":
         this.hoveredAppointment = ((ChosenAppointment)(value) );
         return value;
      default:
         break;
      }

      return super.__hx_setField(field, value, handleProperties);
   }

   @Override
   public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
      switch(field) {
      case "getHeadString":
         return new Closure(this, "getHeadString");
      case "weiterHover":
         return this.weiterHover;
      case "allAppointments":
         return this.allAppointments;
      case "xpixels":
         return new Closure(this, "xpixels");
      case "mouseMove":
         return new Closure(this, "mouseMove");
      case "mouseDown":
         return new Closure(this, "mouseDown");
      case "appointments":
         return this.appointments;
      case "nextEntry":
         return new Closure(this, "nextEntry");
      case "isBelowPoint":
         return new Closure(this, "isBelowPoint");
      case "hitsWeiter":
         return new Closure(this, "hitsWeiter");
      case "messageCount":
         return this.messageCount;
      case "entries":
         return this.entries;
      case "findIndex":
         return new Closure(this, "findIndex");
      case "foundError":
         return this.foundError;
      case "fitsRelationIndices":
         return new Closure(this, "fitsRelationIndices");
      case "rounds":
         return this.rounds;
      case "countEntries":
         return new Closure(this, "countEntries");
      case "pairs":
         return this.pairs;
      case "blockedSlots":
         return this.blockedSlots;
      case "fitsRelation":
         return new Closure(this, "fitsRelation");
      case "getScore":
         return new Closure(this, "getScore");
      case "mouseUp":
         return new Closure(this, "mouseUp");
      case "check":
         return new Closure(this, "check");
      case "messageLines":
         return this.messageLines;
      case "ypixels":
         return new Closure(this, "ypixels");
      case "nextRound":
         return new Closure(this, "nextRound");
      case "draggedAppointment":
         return this.draggedAppointment;
      case "hoveredAppointment":
         return this.hoveredAppointment;
      case "finish":
         return new Closure(this, "finish");
      case "showError":
         return new Closure(this, "showError");
      case "render":
         return new Closure(this, "render");
      case "update":
         return new Closure(this, "update");
      case "getName":
         return new Closure(this, "getName");
      case "init":
         return new Closure(this, "init");
      case "dispose":
         return new Closure(this, "dispose");
      default:
         break;
      }

      return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
   }

   @Override
   public double __hx_getField_f(String field, boolean throwErrors, boolean handleProperties) {
      switch(field) {
      case "messageCount":
         return this.messageCount;
      case "rounds":
         return this.rounds;
      case "pairs":
         return this.pairs;
      case "blockedSlots":
         return this.blockedSlots;
      default:
         break;
      }

      return super.__hx_getField_f(field, throwErrors, handleProperties);
   }

   @Override
   public Object __hx_invokeField(String field, Array dynargs) {
      switch(field) {
      case "getHeadString":
         return this.getHeadString(Runtime.toInt(dynargs.__get(0)));
      case "xpixels":
         return this.xpixels(Runtime.toInt(dynargs.__get(0)));
      case "isBelowPoint":
      case "mouseUp":
      case "mouseDown":
      case "mouseMove":
      case "update":
      case "render":
      case "getScore":
      case "getName":
      case "dispose":
      case "init":
      case "finish":
         return Runtime.slowCallField(this, field, dynargs);
      case "nextEntry":
         return this.nextEntry(((TableEntry)(dynargs.__get(0)) ));
      case "hitsWeiter":
         return this.hitsWeiter(Runtime.toDouble(dynargs.__get(0)), Runtime.toDouble(dynargs.__get(1)));
      case "findIndex":
         return this.findIndex(Runtime.toString(dynargs.__get(0)));
      case "fitsRelationIndices":
         return this.fitsRelationIndices(Runtime.toString(dynargs.__get(0)), Runtime.toInt(dynargs.__get(1)), Runtime.toInt(dynargs.__get(2)));
      case "countEntries":
         return this.countEntries(((ChosenAppointment)(dynargs.__get(0)) ));
      case "fitsRelation":
         return this.fitsRelation(Runtime.toString(dynargs.__get(0)), ((ChosenAppointment)(dynargs.__get(1)) ), ((ChosenAppointment)(dynargs.__get(2)) ));
      case "check":
         this.check();
         return null;
      case "ypixels":
         return this.ypixels(Runtime.toInt(dynargs.__get(0)));
      case "nextRound":
         this.nextRound();
         return null;
      case "showError":
         this.showError(Runtime.toString(dynargs.__get(0)), dynargs.__get(1));
         return null;
      default:
         break;
      }

      return super.__hx_invokeField(field, dynargs);
   }

   @Override
   public void __hx_getFields(Array<String> baseArr) {
      baseArr.push("messageLines");
      baseArr.push("messageCount");
      baseArr.push("rounds");
      baseArr.push("foundError");
      baseArr.push("blockedSlots");
      baseArr.push("pairs");
      baseArr.push("weiterHover");
      baseArr.push("draggedAppointment");
      baseArr.push("hoveredAppointment");
      baseArr.push("appointments");
      baseArr.push("entries");
      baseArr.push("allAppointments");
      super.__hx_getFields(baseArr);
   }
}
