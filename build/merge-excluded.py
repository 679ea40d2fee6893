#!/usr/bin/env python3
"""git merge driver for build/excluded.txt (see .gitattributes): a three-way merge of the set of
paths left out. A path stays out unless either side brought it in; a path either side put out is out.
Usage (git config merge.excluded.driver): python3 build/merge-excluded.py %O %A %B"""
import sys


def entries(path):
    out = {}
    for line in open(path, encoding='utf-8'):
        p = line.split('#', 1)[0].strip()
        if p:
            out[p] = line.rstrip('\n')
    return out


base, ours, theirs = (entries(p) for p in sys.argv[1:4])
merged = {p: l for p, l in base.items() if p in ours and p in theirs}
merged.update({p: l for p, l in ours.items() if p not in base})
merged.update({p: l for p, l in theirs.items() if p not in base and p not in merged})
with open(sys.argv[2], 'w', encoding='utf-8') as f:
    f.writelines(merged[p] + '\n' for p in sorted(merged))
