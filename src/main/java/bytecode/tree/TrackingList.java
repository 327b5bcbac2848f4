package bytecode.tree;

import java.util.ArrayList;

class TrackingList extends ArrayList {
	
	   final CodeBuilder builder;

	   TrackingList(final CodeBuilder mn, int size) {
	      super(size);
	      this.builder = mn;
	   }

	   public boolean add(Object o) {
		  builder.lastValue = o;
	      return super.add(o);
	   }
}
