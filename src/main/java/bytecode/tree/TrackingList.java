/*
 * An ArrayList that stores each object passed to add(Object) in its builder's lastValue before
 * adding it.
 */
package bytecode.tree;

import java.util.ArrayList;

class TrackingList extends ArrayList {
	
	   final CodeBuilder builder;

	   TrackingList(final CodeBuilder builder, int size) {
	      super(size);
	      this.builder = builder;
	   }

	   public boolean add(Object o) {
		  builder.lastValue = o;
	      return super.add(o);
	   }
}
