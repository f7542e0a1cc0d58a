package unnamed;

import f.a.D;
import f.a.Ia;
import f.a.c.z;

// Folds over context elements: variant 0 restores the saved values, variant 1 stores the updated ones.
public final class StateAccumulator extends e.g.b.j implements e.g.a.c_2 {
   public static final StateAccumulator foldNoOp;
   public static final StateAccumulator foldRestore;
   public final int variant;

   /**
    * A null state or element throws before the element is examined.
    */
   public Object a(Object stateValue, Object elementValue) {
      switch(this.variant) {
      case 0:
         z state = (z)stateValue;
         e.d.f_2.a_2 element = (e.d.f_2.a_2)elementValue;
         if (stateValue == null) {
            e.g.b.i.a("state");
            throw null;
         } else if (elementValue == null) {
            e.g.b.i.a("element");
            throw null;
         } else {
            // Only Ia elements touch the array; all other elements pass the state through
            // unchanged.
            if (element instanceof Ia) {
               e.d.f_2 restoreContext = state.a();
               // Reads slots in the same order variant 1 wrote them, so both folds must visit the
               // elements in the same order.
               Object savedValue = state.a[state.b++];
               ((D)element).a(restoreContext, savedValue);
            }

            return state;
         }
      case 1:
         state = (z)stateValue;
         element = (e.d.f_2.a_2)elementValue;
         if (stateValue == null) {
            e.g.b.i.a("state");
            throw null;
         } else if (elementValue == null) {
            e.g.b.i.a("element");
            throw null;
         } else {
            if (element instanceof Ia) {
               e.d.f_2 updateContext = state.a();
               Object updatedValue = ((D)element).a(updateContext);
               // The index advances by one for each Ia element only.
               state.a[state.b++] = updatedValue;
            }

            return state;
         }
      default:
         throw null;
      }
   }

   static {
      StateAccumulator accumulator = new StateAccumulator(0);
      foldNoOp = accumulator;
      accumulator = new StateAccumulator(1);
      foldRestore = accumulator;
   }

   public StateAccumulator(int variant) {
      super(2);
      this.variant = variant;
   }
}
